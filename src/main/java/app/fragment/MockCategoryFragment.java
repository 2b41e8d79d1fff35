/*
 * Loads the mock test categories and shows them as a two-column pull-to-refresh grid. onCreateView
 * binds the views, creates the progress dialog, adapter and empty list, wires the swipe gesture to
 * loadMockCategories and runs the first load. The callback reads the JSON "category" array but
 * lists only the sub-categories of its first entry, writing them into the list the adapter shares.
 * Every outcome stops the spinner and dismisses the dialog.
 */
package app.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import app.dialogs.ProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.MockCategoryAdapter;
import app.models.Category;
import app.utils.ApiRequest;
import app.utils.ResponseCallback;
import app.utils.RequestUtils;
import learnenglish.fromhindi.conversationsentence.R;

public class MockCategoryFragment extends Fragment {

    public View rootView;
    public Context context;
    public ProgressDialog progressDialog;

    public SwipeRefreshLayout refreshLayout;
    public AppCompatTextView errorText;

    public RecyclerView mockList;
    public TabLayout tabLayout;
    public RecyclerView.LayoutManager layoutManager;
    public ArrayList<Category> categories;
    public MockCategoryAdapter adapter;

    @Override
    public void onDestroyView() {
        mCalled = true;
    }

    public final void loadMockCategories() {
        String url = "http://backend.example/spokenenglish/mobileapp/getMockCategory";
        HashMap params = RequestUtils.createParams(progressDialog);

        ApiRequest apiRequest = new ApiRequest(
                context,
                url,
                params,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            JSONArray categoryArray = object.getJSONArray("category");
                            // The list is cleared only after the array is found, so a reply
                            // missing "category" keeps the previous grid and shows the retry
                            // message.
                            categories.clear();
                            // only the children of the first top-level category are listed
                            int i = 0;
                            // getJSONObject(0) throws on an empty array, so a reply with no
                            // top-level categories shows the retry message rather than an empty
                            // grid.
                            JSONObject cObject = categoryArray.getJSONObject(i);
                            // If the first entry has no "childs", the list stays empty, nothing is
                            // attached and the error text is left untouched.
                            if (cObject.has("childs")) {
                                JSONArray arrChilds = cObject.getJSONArray("childs");
                                for (int j = 0; j < arrChilds.length(); j++) {
                                    JSONObject item = arrChilds.getJSONObject(j);
                                    // A sub-category may omit its own "childs", in which case its
                                    // Category gets null. The five string keys are still required.
                                    JSONArray childs = null;
                                    if (item.has("childs")) {
                                        childs = item.getJSONArray("childs");
                                    }
                                    Category category = new Category(
                                            item.getString("c_id"),
                                            item.getString("category"),
                                            item.getString("image"),
                                            item.getString("parent"),
                                            item.getString("menu"),
                                            childs
                                    );
                                    categories.add(category);
                                }
                            }

                            // Example: if the first category holds four children, four Category
                            // objects are added and the grid shows two rows of two.
                            if (categories.size() > 0) {
                                errorText.setVisibility(View.GONE);
                                // The adapter is given the same list object, so later clears and
                                // adds reach it through the notify call below.
                                adapter.categories = categories;
                                mockList.setAdapter(adapter);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            errorText.setVisibility(View.VISIBLE);
                            errorText.setText("Error come. Please try again.");
                        }
                        // Runs after every success path, so the grid also shows a list that was
                        // emptied by the clear above.
                        adapter.notifyDataSetChanged();
                        refreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.setRefreshing(false);
                            }
                        });
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(String message) {
                        progressDialog.dismiss();
                        refreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.setRefreshing(false);
                            }
                        });
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText(message);
                    }
                }
        );
        apiRequest.execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_test, container, false);
        context = getContext();
        progressDialog = ProgressHelper.create(context);

        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        errorText = rootView.findViewById(R.id.errorTextView);

        tabLayout = rootView.findViewById(R.id.tabType);

        mockList = rootView.findViewById(R.id.rvMockCategory);
        mockList.setNestedScrollingEnabled(false);
        // Each grid row holds two categories.
        int gridSize = 2;

        layoutManager = new GridLayoutManager(context, gridSize);
        mockList.setLayoutManager(layoutManager);

        adapter = new MockCategoryAdapter(context);
        categories = new ArrayList<>();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMockCategories();
            }
        });

        // The first load starts as soon as the view exists. Later loads come from the swipe
        // listener.
        loadMockCategories();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

}
