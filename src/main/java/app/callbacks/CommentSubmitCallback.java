/*
 * Handles the server reply after a top-level comment is posted from CommentReplyActivity, reading
 * and writing that activity's public fields directly. When "result" is "1" it clears the input
 * box, builds a Comment from the returned id and date plus the session user's id and name, puts it
 * first in the activity's comments list and updates the list view. Any other result, or JSON that
 * does not parse, shows a generic error snackbar. The progress dialog is dismissed on every path.
 */
package app.callbacks;

import java.util.ArrayList;

import app.adapters.CommentReplyAdapter;
import app.models.Comment;
import app.utils.ResponseCallback;
import learnenglish.fromhindi.conversationsentence.activity.CommentReplyActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentSubmitCallback implements ResponseCallback {
    public final CommentReplyActivity activity;
    public final String discussId;

    public CommentSubmitCallback(CommentReplyActivity activity, String discussId) {
        this.activity = activity;
        this.discussId = discussId;
    }

    @Override
    public void onFailure(String message) {
        activity.progressDialog.dismiss();
        activity.snackbarHelper.showMessage(activity.rootLayout, message);
    }

    @Override
    public void onSuccess(String stringResponse) {
        try {
            JSONObject jsonObject = new JSONObject(stringResponse);
            if(jsonObject.getString("result").equals("1")){
                activity.commentInput.setText("");
                // The user id and name come from two separate getUserDetails calls, and a fresh
                // empty ArrayList is passed as the last argument.
                Comment comment = new Comment(jsonObject.getString("id"), activity.sessionManager.getUserDetails().get("userid"), activity.sessionManager.getUserDetails().get("name"), activity.getIntent().getStringExtra("discuss_id"), discussId, jsonObject.getString("date"), new ArrayList<>());
                activity.comments.add(0,comment);
                // A size of 1 after the insert means the list was empty before, so no adapter has
                // been attached yet. One is created and set here; otherwise the existing adapter's
                // h is called with 0, the index the new comment now holds.
                if(activity.comments.size() == 1){
                    activity.commentAdapter = new CommentReplyAdapter(activity.context, activity.comments);
                    activity.commentsRecyclerView.setAdapter(activity.commentAdapter);
                }else {
                    activity.commentAdapter.h(0);
                }
                activity.snackbarHelper.showMessage(activity.rootLayout, "Successfully submit comment");
            }else{
                activity.snackbarHelper.showMessage(activity.rootLayout, "Error come. Please try again.");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.snackbarHelper.showMessage(activity.rootLayout, "Error come. Please try again.");
        }
        // This runs after both the success and the error branches, so the dialog closes whatever
        // the outcome.
        activity.progressDialog.dismiss();
    }
}
