/*
 * Handles the Send button of a reply dialog. Empty text shows a toast and leaves the dialog open.
 * Otherwise, if the dialog is still showing, it is cancelled and the user id, comment id and text
 * are posted through ApiRequest. ReplySubmitCallback receives the activity, comment id, reply
 * text, replies list and group position.
 */
package app.adapters;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

import app.callbacks.ReplySubmitCallback;
import app.utils.ApiRequest;
import learnenglish.fromhindi.conversationsentence.activity.CommentReplyActivity;
import app.utils.RequestUtils;

public class ReplySubmitListener implements View.OnClickListener {
    public final CommentReplyAdapter owner;
    public final String commentId;
    public final List replies;
    public final int position;

    public ReplySubmitListener(CommentReplyAdapter owner, String commentId, List replies, int position) {
        this.owner = owner;
        this.commentId = commentId;
        this.replies = replies;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reads the owner's replyInput, which belongs to the most recently opened dialog.
        String reply = this.owner.replyInput.getText().toString();
        if (!reply.isEmpty()) {
            // Once the first send cancels the dialog, later taps fail this check and send nothing.
            if (this.owner.dialog.isShowing()) {
                this.owner.dialog.cancel();
                // The owner's context must be a CommentReplyActivity, or this cast throws
                // ClassCastException.
                CommentReplyActivity activity = (CommentReplyActivity) this.owner.context;
                String id = this.commentId;
                List replyList = this.replies;
                int pos = this.position;
                // Parameters start from createParams with the activity's progress dialog, then
                // receive the user id from the session.
                HashMap<String, String> params = RequestUtils.createParams(activity.progressDialog);
                params.put("userid", activity.sessionManager.getUserDetails().get("userid"));
                params.put("comment_id", id);
                params.put("reply", reply);
                new ApiRequest(activity.context, "http://api.example/spokenenglish/mobileapp/submitReply", params, new ReplySubmitCallback(activity, id, reply, replyList, pos)).execute();
            }
        } else {
            Toast.makeText(this.owner.context, "Please write a reply message", Toast.LENGTH_LONG).show();
        }
    }
}
