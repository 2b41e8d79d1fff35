/*
 * Screen that lists discussion questions with their comments and replies, and lets a logged-in
 * user post a new question. onCreateView wires the views, the pull-to-refresh, and the add button,
 * then starts a load; onResume loads again, so the first display sends two requests.
 * loadDiscussions fetches all discussions, parses nested discuss → comments → replies JSON into
 * DiscussItem objects, and fills the shared discussions list the adapter displays. Tapping add
 * either opens a question dialog, whose send button is handled by SendDiscussClickListener, or
 * sends a logged-out user to SocialLoginActivity.
 */
package app.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.utils.RequestUtils;
import app.dialogs.ProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;

import app.adapters.DiscussAdapter;
import app.models.Comment;
import app.models.DiscussItem;
import app.models.Reply;
import app.utils.ApiClient;
import app.utils.ApiRequest;
import app.utils.ResponseCallback;
import app.utils.SessionManager;
import learnenglish.fromhindi.conversationsentence.R;
import learnenglish.fromhindi.conversationsentence.activity.SocialLoginActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscussFragment extends Fragment {

    public Context context;
    public View view;
    public ApiClient messageHelper;
    public SessionManager loginSession;
    /**
     * The adapter receives this same list object, so clearing and refilling it here changes what
     * the adapter shows once it is notified.
     */
    public ArrayList<DiscussItem> discussions;
    public AppCompatTextView errorText;
    public RecyclerView discussRecycler;
    public RecyclerView.LayoutManager layoutManager;
    public DiscussAdapter discussAdapter;
    public FloatingActionButton addButton;
    /**
     * Replaced on every add-button tap; SendDiscussClickListener reads this field and
     * questionInput to get the text and close the dialog.
     */
    public AlertDialog questionDialog;
    public RelativeLayout rootLayout;
    public AppCompatEditText questionInput;
    public ProgressDialog progressDialog;
    public SwipeRefreshLayout refreshLayout;


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here means that coming back from the login screen or another activity
        // refreshes the list.
        loadDiscussions();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    public DiscussFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_home_discuss, container, false);
        // This context is reused for the progress dialog, session, adapter, and every request, so
        // it is captured before any of them is built.
        context = getContext();
        progressDialog = ProgressHelper.create(context);
        rootLayout = (RelativeLayout)view.findViewById(R.id.rlRoot);
        messageHelper = new ApiClient();
        loginSession = new SessionManager(context);
        refreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.refreshLayout);
        errorText = (AppCompatTextView)view.findViewById(R.id.errorTextView);
        addButton = (FloatingActionButton)view.findViewById(R.id.fabDiscuss);
        discussRecycler = (RecyclerView)view.findViewById(R.id.rvDiscuss);
        discussRecycler.setNestedScrollingEnabled(false);

        layoutManager = new LinearLayoutManager(context);
        discussRecycler.setLayoutManager(layoutManager);

        // The adapter starts empty and is attached to the RecyclerView only once a load returns at
        // least one discussion.
        discussAdapter = new DiscussAdapter(context);
        discussions = new ArrayList<>();

        // A pull gesture reruns the same load; the spinner is stopped from the load's callbacks.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDiscussions();
            }
        });
        loadDiscussions();
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(loginSession.isLoggedIn()) {
                    // A fresh dialog view is inflated per tap, so questionInput always points at
                    // the field of the dialog now showing.
                    View questionView = getLayoutInflater().inflate(R.layout.dialog_send_discuss, null);
                    questionInput = (AppCompatEditText) questionView.findViewById(R.id.etQuestion);
                    AppCompatButton sendButton = (AppCompatButton) questionView.findViewById(R.id.btnSend);
                    // The fragment is passed in so the listener can reach questionInput,
                    // questionDialog, the session, and the progress dialog through its fields.
                    sendButton.setOnClickListener(new SendDiscussClickListener(DiscussFragment.this));
                    AlertDialog.Builder sendDialog = new AlertDialog.Builder(context);
                    sendDialog.setView(questionView);
                    questionDialog = sendDialog.create();
                    questionDialog.show();
                }else{
                    Intent intent = new Intent(context, SocialLoginActivity.class);
                    // The "discuss" menu extra tells the login screen which section started the
                    // login.
                    intent.putExtra("menu", "discuss");
                    startActivity(intent);
                }
            }
        });
        return view;
    }

    /**
     * Requests the full discussion list and rebuilds discussions from the response; both callbacks
     * post a DiscussRefreshStopper and dismiss the progress dialog.
     */
    public final void loadDiscussions() {

        HashMap<String, String> params = RequestUtils.createParams(progressDialog);
        new ApiRequest(context, "http://app.example/spokenenglish/mobileapp/getAllDiscuss", params, new ResponseCallback() {
            @Override
            public void onSuccess(final String response) {

                try {
                    // Cleared first so a reload replaces the list rather than appending to it.
                    discussions.clear();
                    JSONObject resObj = new JSONObject(response);
                    JSONArray dataArray = resObj.getJSONArray("discuss");

                    for(int i= 0; i < dataArray.length(); i++){

                        JSONObject dataObj = dataArray.getJSONObject(i);
                        ArrayList<Comment> commentsData = new ArrayList<>();
                        // Every discussion must carry a "comments" array and every comment a
                        // "replies" array, even if empty; a missing key throws JSONException,
                        // which ends the whole parse, and any discussions already added stay in
                        // the list.
                        JSONArray commentsArray = dataObj.getJSONArray("comments");
                        for(int j = 0; j < commentsArray.length(); j++){
                            JSONObject commentObj = commentsArray.getJSONObject(j);
                            ArrayList<Reply> repliesAray = new ArrayList<>();
                            JSONArray repliesArray = commentObj.getJSONArray("replies");

                                for(int k = 0; k < repliesArray.length(); k++){
                                    JSONObject replyObj = repliesArray.getJSONObject(k);
                                    // Every field is read with getString, so a missing key in any
                                    // reply, comment, or discussion aborts the parse the same way.
                                    Reply sampleRelpy = new Reply(replyObj.getString("id"), replyObj.getString("userid"),
                                            replyObj.getString("user"), replyObj.getString("comment_id"),
                                            replyObj.getString("reply"), replyObj.getString("date"));

                                    repliesAray.add(sampleRelpy);
                                }

                                Comment comment = new Comment(commentObj.getString("id"), commentObj.getString("userid"),
                                        commentObj.getString("user"), commentObj.getString("discuss_id"),
                                        commentObj.getString("comment"), commentObj.getString("date"), repliesAray);
                                commentsData.add(comment);
                        }

                        DiscussItem item = new DiscussItem(dataObj.getString("id"), dataObj.getString("userid"),
                                dataObj.getString("user"), dataObj.getString("date"),
                                dataObj.getString("question"), dataObj.getString("upvotes"), commentsData);

                        discussions.add(item);

                    }

                    // With zero discussions the adapter is not reattached, but any adapter
                    // attached earlier still shares the now-cleared list, so the notify below
                    // empties it on screen.
                    if(discussions.size() > 0){
                        errorText.setVisibility(View.GONE);
                        discussAdapter.discussions = discussions;
                        discussRecycler.setAdapter(discussAdapter);
                    }else{
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText("No discussions yet");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse error shows a generic message; the notify below still runs, so
                    // whatever was parsed before the error is displayed.
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText("Error come. Please try again.");
                }
                // This runs after both the normal and the error paths, so the RecyclerView picks
                // up whatever the list now holds.
                discussAdapter.notifyDataSetChanged();
                // The stopper is posted to the refresh layout's message queue rather than run
                // inline.
                refreshLayout.post(new DiscussRefreshStopper(DiscussFragment.this));
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(final String error) {
                // On failure the list is left as it was, and the error string is shown unchanged.
                progressDialog.dismiss();
                refreshLayout.post(new DiscussRefreshStopper(DiscussFragment.this));
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(error);
            }
        }).execute();
    }
}
