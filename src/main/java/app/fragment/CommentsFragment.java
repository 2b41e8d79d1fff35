/*
 * Shows the signed-in user's own comments in a pull-to-refresh list. onCreateView binds the views,
 * creates the adapter and an empty backing list, wires the swipe gesture to loadUserComments and
 * starts the first load. loadUserComments sends the session's user id to the comments endpoint,
 * and its callback rebuilds the shared list from the JSON "comments" array and switches between
 * the list and the error text. The spinner is turned on before each request and off after every
 * success or failure.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.UserCommentAdapter;
import app.models.UserComment;
import app.utils.ApiRequest;
import app.utils.ResponseCallback;
import app.utils.SessionManager;
import learnenglish.fromhindi.conversationsentence.R;

public class CommentsFragment extends Fragment {

    public View rootView;
    public Context context;

    public RelativeLayout rootLayout;
    public SessionManager session;
    public SwipeRefreshLayout refreshLayout;
    public AppCompatTextView errorText;

    public RecyclerView commentList;
    public RecyclerView.LayoutManager layoutManager;
    public ArrayList<UserComment> comments;
    public UserCommentAdapter adapter;

    @Override
    public void onDestroyView() {
        mCalled = true;
    }

    public final void loadUserComments() {
        // Posted to the view's queue rather than run directly, so that hiding the old error and
        // starting the spinner both happen on the UI thread once the view is attached. The first
        // load depends on this to show the spinner, because no swipe has started it.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                errorText.setVisibility(View.GONE);
                refreshLayout.setRefreshing(true);
            }
        });
        HashMap params = new HashMap<>();
        // The only parameter is the user id stored in the session, and whatever SessionManager
        // returns for "userid" is sent unchanged.
        params.put("userid", session.getUserDetails().get("userid"));

        ApiRequest apiRequest = new ApiRequest(
                context,
                "http://backend.example/spokenenglish/mobileapp/getUserComment",
                params,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // Cleared first so that a refresh replaces the previous rows instead
                            // of appending to them. If parsing stops part way, the list keeps only
                            // the entries read before the error.
                            comments.clear();
                            JSONObject object = new JSONObject(response);

                            JSONArray commentArray = object.getJSONArray("comments");

                            for (int i = 0; i < commentArray.length(); i++) {
                                JSONObject item = commentArray.getJSONObject(i);
                                // Every key is read with getString, so an entry missing any one of
                                // them throws JSONException. The remaining entries are then
                                // skipped and the retry message is shown.
                                UserComment comment = new UserComment(
                                        item.getString("id"),
                                        item.getString("comment"),
                                        item.getString("date"),
                                        item.getString("question"),
                                        item.getString("discuss_date"),
                                        item.getString("name")
                                );
                                comments.add(comment);
                            }

                            // Example: a reply with three entries leaves three comments, hides the
                            // error text and attaches the adapter. An empty array shows the
                            // no-comment message instead.
                            if (comments.size() > 0) {
                                errorText.setVisibility(View.GONE);
                                // The adapter is given this same list object, so later clear and
                                // add calls on comments change what it shows once it is notified.
                                adapter.items = comments;
                                commentList.setAdapter(adapter);
                            } else {
                                errorText.setVisibility(View.VISIBLE);
                                errorText.setText("No Comment given by you");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            errorText.setVisibility(View.VISIBLE);
                            errorText.setText("Error come. Please try again.");
                        }
                        // Runs on every success path, including the parse error, so rows from an
                        // earlier load disappear once the shared list has been cleared.
                        adapter.notifyDataSetChanged();
                        refreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.setRefreshing(false);
                            }
                        });
                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure the list keeps its previous contents. Only the spinner stops,
                        // and the message passed to the callback is shown.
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
        rootView = inflater.inflate(R.layout.fragment_profile_comments, container, false);
        context = getContext();

        rootLayout = rootView.findViewById(R.id.rlRoot);
        session = new SessionManager(context);

        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        errorText = rootView.findViewById(R.id.errorTextView);

        commentList = rootView.findViewById(R.id.rvComments);
        commentList.setNestedScrollingEnabled(false);

        layoutManager = new LinearLayoutManager(context);
        commentList.setLayoutManager(layoutManager);

        // The adapter and list must exist before the first load below, because the request
        // callback reads both.
        adapter = new UserCommentAdapter(context);
        comments = new ArrayList<>();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadUserComments();
            }
        });

        // The first fetch starts as soon as the view exists. Later fetches come only from the
        // swipe listener.
        loadUserComments();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

}
