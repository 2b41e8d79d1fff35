/*
 * Handles the server reply after a reply is posted under a comment. When "result" is "1" it builds
 * a Reply from the returned id and date, the session user's id and name, and the stored discuss
 * and comment ids. It inserts the Reply at the front of the replies list it was given, then calls
 * the activity's comment adapter with the comment's position. Any other result, or bad JSON, shows
 * a generic error; the progress dialog closes on every path.
 */
package app.callbacks;

import java.util.List;

import app.models.Reply;
import app.utils.ResponseCallback;
import learnenglish.fromhindi.conversationsentence.activity.CommentReplyActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplySubmitCallback implements ResponseCallback {
    public final CommentReplyActivity activity;
    public final String discussId;
    public final String commentId;
    /**
     * This is a raw List that the constructor stores as given, so the add below changes the
     * caller's own list in place.
     */
    public final List replies;
    /**
     * This is the comment's index in the adapter, passed to each adapter call below.
     */
    public final int position;

    public ReplySubmitCallback(CommentReplyActivity activity, String discussId, String commentId, List replies, int position) {
        this.activity = activity;
        this.discussId = discussId;
        this.commentId = commentId;
        this.replies = replies;
        this.position = position;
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
                Reply reply = new Reply(jsonObject.getString("id"), activity.sessionManager.getUserDetails().get("userid"), activity.sessionManager.getUserDetails().get("name"), discussId, commentId, jsonObject.getString("date"));
                // Index 0 puts the newest reply first.
                replies.add(0, reply);
                // a receives both the comment position and 0, the index the new reply was placed
                // at; the calls a, g and c run in this order.
                activity.commentAdapter.a(position, 0);
                activity.commentAdapter.g(position);
                activity.snackbarHelper.showMessage(activity.rootLayout, "Successfully submit reply");
                // This runs after the success snackbar is shown, still inside the success branch.
                activity.commentAdapter.c(position);
            }else{
                activity.snackbarHelper.showMessage(activity.rootLayout, "Error come. Please try again.");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.snackbarHelper.showMessage(activity.rootLayout, "Error come. Please try again.");
        }
        activity.progressDialog.dismiss();
    }
}
