/*
 * Loads the video categories and shows them as a two-column pull-to-refresh grid. onCreateView
 * binds the views, creates the progress dialog, adapter and empty list, wires the swipe gesture to
 * loadVideoCategories and runs the first load. The callback rebuilds the shared videos list from
 * every entry of the JSON "category" array. Success and failure both stop the spinner and dismiss
 * the dialog.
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

import app.adapters.VideoCategoryAdapter;
import app.models.Category;
import app.utils.ApiRequest;
import app.utils.ResponseCallback;
import app.utils.RequestUtils;
import learnenglish.fromhindi.conversationsentence.R;

public class VideoCategoryFragment extends Fragment {

    public View rootView;
    public Context context;
    public ProgressDialog progressDialog;

    public SwipeRefreshLayout refreshLayout;
    public AppCompatTextView errorText;

    public RecyclerView videoList;
    public TabLayout tabLayout;
    public RecyclerView.LayoutManager layoutManager;
    public ArrayList<Category> videos;
    public VideoCategoryAdapter adapter;

    @Override
    public void onDestroyView() {
        mCalled = true;
    }

    public final void loadVideoCategories() {
        String url = "http://backend.example/spokenenglish/mobileapp/getVideoCategory";
        // The parameters come from RequestUtils.createParams, which receives the progress dialog
        // that both callbacks later dismiss.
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
                            // Cleared only after the "category" array is found, so a reply without
                            // it keeps the previous grid and shows the retry message.
                            videos.clear();
                            for (int i = 0; i < categoryArray.length(); i++) {
                                JSONObject item = categoryArray.getJSONObject(i);
                                // The "childs" array is optional, and the Category gets null when
                                // it is absent.
                                JSONArray childs = null;
                                if (item.has("childs")) {
                                    childs = item.getJSONArray("childs");
                                }
                                // Uses the five-argument Category constructor, which takes no
                                // "menu" value, and the four string keys must all be present or
                                // the loop stops with the retry message.
                                Category video = new Category(
                                        item.getString("c_id"),
                                        item.getString("category"),
                                        item.getString("image"),
                                        item.getString("parent"),
                                        childs
                                );
                                videos.add(video);
                            }

                            // Example: five categories fill the two-column grid as rows of 2, 2
                            // and 1. Zero categories attach nothing and leave the error text as it
                            // was.
                            if (videos.size() > 0) {
                                errorText.setVisibility(View.GONE);
                                // The adapter shares this list object, so the notify call below
                                // reflects the cleared and refilled contents.
                                adapter.items = videos;
                                videoList.setAdapter(adapter);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            errorText.setVisibility(View.VISIBLE);
                            errorText.setText("Error come. Please try again.");
                        }
                        // Runs on every success path, so rows removed by the clear above also
                        // disappear from the grid.
                        adapter.notifyDataSetChanged();
                        refreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.setRefreshing(false);
                            }
                        });
                        // The dialog is dismissed on every success path, including after a parse
                        // error.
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
        rootView = inflater.inflate(R.layout.fragment_home_videos, container, false);
        context = getContext();
        progressDialog = ProgressHelper.create(context);

        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        errorText = rootView.findViewById(R.id.errorTextView);

        tabLayout = rootView.findViewById(R.id.tabType);

        videoList = rootView.findViewById(R.id.rvVideoCategory);
        videoList.setNestedScrollingEnabled(false);

        int gridSize = 2;
        // Each grid row holds two categories, so n items take n/2 rows, rounded up.
        layoutManager = new GridLayoutManager(context, gridSize);
        videoList.setLayoutManager(layoutManager);

        adapter = new VideoCategoryAdapter(context);
        videos = new ArrayList<>();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadVideoCategories();
            }
        });

        // The first load runs once the view tree is ready. Later loads come from the swipe
        // listener.
        loadVideoCategories();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

}
