/*
 * Shows one discussion's question with its comment list and lets the user add a comment. The
 * heading texts and the list come from intent extras. The send button builds a request from the
 * session's user id, the discussion id and the typed text. It then passes the text to
 * CommentSubmitCallback, which updates the list once the server answers.
 */
package learnenglish.fromhindi.conversationsentence.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CommentReplyAdapter;
import app.callbacks.CommentSubmitCallback;
import app.dialogs.ProgressHelper;
import app.models.Comment;
import app.utils.ApiClient;
import app.utils.ApiRequest;
import app.utils.RequestUtils;
import app.utils.SessionManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

import learnenglish.fromhindi.conversationsentence.R;

/**
 * One discussion with its comments and their replies. A new comment is sent here
 * (CommentSubmitCallback); replies go through CommentReplyAdapter's dialog (ReplySubmitListener).
 */
public class CommentReplyActivity extends AppCompatActivity {
    public Context context;
    public ProgressDialog progressDialog;
    /**
     * Read at send time for the user id; a logged-out session gives an empty id.
     */
    public SessionManager sessionManager;
    public ApiClient snackbarHelper;
    public RelativeLayout rootLayout;
    public AppCompatEditText commentInput;
    public ArrayList<Comment> comments;
    public CommentReplyAdapter commentAdapter;
    public RecyclerView commentsRecyclerView;
    public RecyclerView.LayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_reply);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Comments");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context = this;
        progressDialog = ProgressHelper.create(this);
        sessionManager = new SessionManager(this);
        snackbarHelper = new ApiClient();
        rootLayout = (RelativeLayout) findViewById(R.id.rlRoot);
        commentInput = (AppCompatEditText) findViewById(R.id.etComment);

        ((AppCompatTextView) findViewById(R.id.txtUserName)).setText(getIntent().getStringExtra("name"));
        ((AppCompatTextView) findViewById(R.id.txtDate)).setText(getIntent().getStringExtra("date"));
        ((AppCompatTextView) findViewById(R.id.txtQuestion)).setText(getIntent().getStringExtra("question"));

        commentsRecyclerView = (RecyclerView) findViewById(R.id.rvComments);
        commentsRecyclerView.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(context);
        commentsRecyclerView.setLayoutManager(layoutManager);

        // CommentSubmitCallback makes the adapter itself when the first comment arrives.
        comments = (ArrayList<Comment>) getIntent().getSerializableExtra("comment_list");
        // With an empty list no adapter is set here, so the list area stays empty until a comment
        // is sent.
        if (comments.size() > 0) {
            commentAdapter = new CommentReplyAdapter(context, comments);
            commentsRecyclerView.setAdapter(commentAdapter);
        }

        findViewById(R.id.btnSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty string is refused; text made only of spaces is sent as typed.
                String commentText = commentInput.getText().toString();
                if (!commentText.isEmpty()) {
                    HashMap<String, String> params = RequestUtils.createParams(progressDialog);
                    // userid comes from the stored session and discuss_id from the intent that
                    // opened this screen.
                    params.put("userid", sessionManager.getUserDetails().get("userid"));
                    params.put("discuss_id", getIntent().getStringExtra("discuss_id"));
                    params.put("comment", commentText);
                    // CommentReplyActivity.this is needed because plain this inside the listener
                    // is the anonymous click listener; the typed text goes along so the callback
                    // can show the new comment without a reload.
                    new ApiRequest(context, "http://api.example/spokenenglish/mobileapp/submitComment", params, new CommentSubmitCallback(CommentReplyActivity.this, commentText)).execute();
                } else {
                    // No request is sent and the progress dialog is not shown.
                    Toast.makeText(context, "Please write a comment message", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
