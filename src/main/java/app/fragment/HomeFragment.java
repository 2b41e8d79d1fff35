/*
 * Loads the home screen's categories from the server and shows them in a vertical pull-to-refresh
 * list. onCreateView builds the views, a progress dialog, the adapter and an empty list, wires the
 * swipe gesture to loadHomeData and runs the first load. On success, loadHomeData rebuilds the
 * shared categories list from the JSON "category" array. Success and failure both stop the spinner
 * and dismiss the dialog.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dialogs.ProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.CategoryTitleAdapter;
import app.models.Category;
import app.utils.ApiRequest;
import app.utils.ResponseCallback;
import app.utils.RequestUtils;
import learnenglish.fromhindi.conversationsentence.R;

public class HomeFragment extends Fragment {

    public View rootView;
    public Context context;
    public ProgressDialog progressDialog;

    public SwipeRefreshLayout refreshLayout;
    public AppCompatTextView errorText;

    public RecyclerView categoryList;
    public RecyclerView.LayoutManager layoutManager;
    public ArrayList<Category> categories;
    public CategoryTitleAdapter adapter;

    @Override
    public void onDestroyView() {
        mCalled = true;
    }

    public final void loadHomeData() {
        String url = "http://backend.example/spokenenglish/mobileapp/getHomeData";
        // The parameters come from RequestUtils.createParams, which is handed the progress dialog,
        // and both callbacks later dismiss that dialog.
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

                            // The array is read before the list is cleared, so a reply without a
                            // "category" array leaves the old rows in place and shows the retry
                            // message.
                            JSONArray catArray = object.getJSONArray("category");
                            categories.clear();
                            for (int i = 0; i < catArray.length(); i++) {
                                JSONObject catObject = catArray.getJSONObject(i);
                                // Each entry must carry all six keys, including a "childs" array.
                                // A missing key throws, keeps the entries read so far and shows
                                // the retry message.
                                Category category = new Category(
                                        catObject.getString("c_id"),
                                        catObject.getString("category"),
                                        catObject.getString("image"),
                                        catObject.getString("parent"),
                                        catObject.getString("menu"),
                                        catObject.getJSONArray("childs")
                                );
                                categories.add(category);
                            }

                            // With zero categories nothing is attached, and the error text keeps
                            // whatever state the previous load left it in.
                            if (categories.size() > 0) {
                                errorText.setVisibility(View.GONE);
                                // The adapter shares this list object, so the notify call below
                                // shows the cleared and refilled contents.
                                adapter.categories = categories;
                                categoryList.setAdapter(adapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            errorText.setVisibility(View.VISIBLE);
                            errorText.setText("Error come. Please try again.");
                        }
                        adapter.notifyDataSetChanged();
                        refreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.setRefreshing(false);
                            }
                        });
                        // The dialog is dismissed after the spinner stop is posted, on every
                        // success path including the parse error.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        context = getContext();
        progressDialog = ProgressHelper.create(context);

        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        errorText = rootView.findViewById(R.id.errorTextView);

        categoryList = rootView.findViewById(R.id.rvHome);

        layoutManager = new LinearLayoutManager(context);
        categoryList.setLayoutManager(layoutManager);

        adapter = new CategoryTitleAdapter(context);
        categories = new ArrayList<>();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadHomeData();
            }
        });

        // The initial load runs once the view tree is built. Later loads come from the swipe
        // listener.
        loadHomeData();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
