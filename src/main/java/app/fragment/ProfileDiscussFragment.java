/*
 * Shows the signed-in user's discussions in a pull-to-refresh list, where each discussion carries
 * its comments and each comment carries its replies. onCreateView wires the views and starts the
 * first load, and a swipe runs the same load again. loadDiscussions posts the spinner start to the
 * refresh layout and sends the session's userid to the server. On success it rebuilds the shared
 * discussions list from the nested JSON and hands that list to the adapter. Both the success and
 * the failure callbacks post the spinner stop, and the error text shows either the empty-list
 * message or the server's failure message.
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

import app.adapters.DiscussAdapter;
import app.models.Comment;
import app.models.DiscussItem;
import app.models.Reply;
import app.utils.ApiRequest;
import app.utils.ResponseCallback;
import app.utils.SessionManager;
import learnenglish.fromhindi.conversationsentence.R;

public class ProfileDiscussFragment extends Fragment {

    public View view;
    public Context context;

    public RelativeLayout rootLayout;
    public SwipeRefreshLayout refreshLayout;
    public AppCompatTextView errorText;

    public SessionManager userSession;

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;

    /**
     * One list instance is reused across loads, so once the adapter holds it, any clear or refill
     * here changes what the adapter shows.
     */
    public ArrayList<DiscussItem> discussions;
    public DiscussAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_profile_discusses, container, false);
        context = getContext();

        rootLayout = view.findViewById(R.id.rlRoot);
        userSession = new SessionManager(context);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        errorText = view.findViewById(R.id.errorTextView);

        recyclerView = view.findViewById(R.id.rvDiscuss);
        recyclerView.setNestedScrollingEnabled(false);

        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        
        // The adapter is created once here but is attached to the RecyclerView only after a load
        // returns at least one discussion, so an empty first load leaves the list without an
        // adapter.
        adapter = new DiscussAdapter(context);
        discussions = new ArrayList<>();

        // A swipe and the first load share one path, so each refresh repeats the full request and
        // rebuilds the list.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDiscussions();
            }
        });

        loadDiscussions();

        return view;
    }

    /**
     * Starts a load whose result arrives through the callback below; the list is not touched until
     * a response comes back.
     */
    public final void loadDiscussions() {
        // Posting queues the spinner start on the view's message queue, so it runs on the UI
        // thread rather than inside this call.
        refreshLayout.post(new ProfileDiscussRefreshStarter(this));

        HashMap params = new HashMap<>();
        // The userid taken from the stored session details is the request's only parameter.
        params.put("userid", userSession.getUserDetails().get("userid"));

        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    // The list is cleared before parsing, so a response that fails partway leaves
                    // only the items added before the failure, and the notify call below still
                    // shows them.
                    discussions.clear();
                    JSONObject root = new JSONObject(json);
                    // A missing "discuss", "comments" or "replies" array, or a missing string
                    // field below, throws JSONException and ends the parse at that point.
                    JSONArray discussArray = root.getJSONArray("discuss");
                    // For example, two discussions, where the first has three comments and each
                    // comment has one reply, yield two DiscussItem objects, three Comment objects
                    // and three Reply objects.
                    for (int i = 0; i < discussArray.length(); i++) {
                        JSONObject discussObj = discussArray.getJSONObject(i);
                        
                        ArrayList<Comment> comments = new ArrayList<>();
                        JSONArray commentsArray = discussObj.getJSONArray("comments");
                        for(int j=0; j<commentsArray.length(); j++){
                            JSONObject commentObj = commentsArray.getJSONObject(j);
                            
                            ArrayList<Reply> replies = new ArrayList<>();
                            JSONArray repliesArray = commentObj.getJSONArray("replies");
                            for(int k=0; k<repliesArray.length(); k++){
                                JSONObject replyObj = repliesArray.getJSONObject(k);
                                // getString also accepts numbers and booleans and returns their
                                // text, so numeric ids arrive here as strings.
                                replies.add(new Reply(
                                    replyObj.getString("id"),
                                    replyObj.getString("userid"),
                                    replyObj.getString("user"),
                                    replyObj.getString("comment_id"),
                                    replyObj.getString("reply"),
                                    replyObj.getString("date")
                                ));
                            }
                            comments.add(new Comment(
                                commentObj.getString("id"),
                                commentObj.getString("userid"),
                                commentObj.getString("user"),
                                commentObj.getString("discuss_id"),
                                commentObj.getString("comment"),
                                commentObj.getString("date"),
                                replies
                            ));
                        }
                        
                        // A discussion is added only after all of its comments parse, so a failure
                        // inside one comment drops that whole discussion.
                        discussions.add(new DiscussItem(
                            discussObj.getString("id"),
                            discussObj.getString("userid"),
                            discussObj.getString("user"),
                            discussObj.getString("date"),
                            discussObj.getString("question"),
                            discussObj.getString("upvotes"),
                            comments
                        ));
                    }
                    
                    // An empty array shows the empty message but leaves attached any adapter set
                    // by an earlier load, and that adapter sees the cleared list after the notify
                    // call.
                    if (discussions.size() > 0) {
                        errorText.setVisibility(View.GONE);
                        // This assigns the same list reference, so later clears and refills reach
                        // the adapter directly.
                        adapter.discussions = discussions;
                        recyclerView.setAdapter(adapter);
                    } else {
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText("No discussions yet");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after both a full parse and a parse failure, so the adapter always
                // learns of the changed list and the spinner always stops.
                adapter.notifyDataSetChanged();
                refreshLayout.post(new ProfileDiscussRefreshStopper(ProfileDiscussFragment.this));
            }

            @Override
            public void onFailure(String message) {
                // On failure the list keeps its previous contents, and the server's message
                // replaces the error text.
                refreshLayout.post(new ProfileDiscussRefreshStopper(ProfileDiscussFragment.this));
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(message);
            }
        };

        // The callback above receives either the raw JSON body or a failure message for this
        // endpoint.
        new ApiRequest(context, "https://app-server.example/mobileapp/getUserDiscuss", params, callback).execute();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
    
    @Override
    public void onDestroyView() {
        mCalled = true;
    }
}
