/*
 * Renders comments as section headers with their replies as child rows. SectionAdapter maps flat
 * positions to group and child positions using getChildren. Each header shows the reply count and
 * a Reply button that opens a dialog. The dialog's input and AlertDialog are kept in fields, so
 * ReplySubmitListener can read the text and close the dialog. The context must be an Activity for
 * the dialog inflater, and a CommentReplyActivity for submission.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.models.Comment;
import app.models.Reply;
import learnenglish.fromhindi.conversationsentence.R;
import lib.sections.ChildViewHolder;
import lib.sections.GroupViewHolder;
import lib.sections.SectionAdapter;

public class CommentReplyAdapter extends SectionAdapter<Comment, Reply, CommentReplyAdapter.CommentGroupViewHolder, CommentReplyAdapter.ChildCommentViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    /**
     * The same list instance is given to super, and the Reply button indexes it by group position,
     * so the two must stay the same instance.
     */
    public ArrayList<Comment> items;
    /**
     * Both this and replyInput are overwritten each time a reply dialog opens, so
     * ReplySubmitListener always reaches the latest dialog.
     */
    public AlertDialog dialog;
    public AppCompatEditText replyInput;

    public CommentReplyAdapter(Context context, ArrayList<Comment> items) {
        super(items);
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
    }

    @Override
    public int getViewType(int position) {
        return super.getViewType(position);
    }

    @Override
    public List<Reply> getChildren(Comment comment) {
        // Must not return null: onBindGroupViewHolder calls size() on this list, and
        // SectionAdapter builds child rows from it.
        return comment.replies;
    }

    @Override
    public CommentGroupViewHolder onCreateGroupViewHolder(ViewGroup parent) {
        View view = this.inflater.inflate(R.layout.custom_comment, parent, false);
        return new CommentGroupViewHolder(view);
    }

    @Override
    public ChildCommentViewHolder onCreateChildViewHolder(ViewGroup parent) {
        View view = this.inflater.inflate(R.layout.custom_reply, parent, false);
        return new ChildCommentViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(CommentGroupViewHolder holder, int groupPosition, Comment comment) {
        holder.nameView.setText(comment.name);
        holder.dateView.setText(comment.date);
        holder.commentView.setText(comment.comment);
        // The count is the size of the local replies list, so it changes only when that list grows
        // and the header is bound again.
        holder.replyCountView.setText(String.valueOf(comment.replies.size()));
    }

    @Override
    public void onBindChildViewHolder(ChildCommentViewHolder holder, int groupPosition, int childPosition, Reply reply) {
        holder.nameView.setText(reply.name);
        holder.dateView.setText(reply.date);
        holder.commentView.setText(reply.reply);
    }

    public class CommentGroupViewHolder extends GroupViewHolder {
        public AppCompatTextView nameView;
        public AppCompatTextView dateView;
        public AppCompatTextView commentView;
        public AppCompatTextView replyCountView;
        public AppCompatButton replyButton;

        public CommentGroupViewHolder(@NonNull View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.txtUserName);
            this.dateView = itemView.findViewById(R.id.txtDate);
            this.commentView = itemView.findViewById(R.id.txtComment);
            this.replyCountView = itemView.findViewById(R.id.txtNumReply);
            this.replyButton = itemView.findViewById(R.id.btnReply);
            this.replyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    // The flat adapter position counts both header and reply rows, so it is
                    // converted to the comment's index in items before the lookup.
                    position = positionMapper.toGroupPosition(position);
                    Comment comment = items.get(position);
                    // Passes the comment's own replies list rather than a copy, so the submit
                    // callback can add the new reply to the list this adapter displays.
                    showDialogReply(comment.id, comment.replies, position);
                }
            });
        }
    }

    public class ChildCommentViewHolder extends ChildViewHolder {
        public AppCompatTextView nameView;
        public AppCompatTextView dateView;
        public AppCompatTextView commentView;

        public ChildCommentViewHolder(@NonNull View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.txtUserName);
            this.dateView = itemView.findViewById(R.id.txtDate);
            this.commentView = itemView.findViewById(R.id.txtComment);
        }
    }

    private void showDialogReply(String id, List reply, int position) {
        // The cast requires the adapter's context to be an Activity.
        LayoutInflater inflater = ((Activity) this.context).getLayoutInflater();
        // Inflated with a null root because the dialog supplies the parent; the lint warning for
        // that is suppressed here.
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialog_send_reply, null);
        this.replyInput = dialogView.findViewById(R.id.etReply);
        AppCompatButton btnSend = dialogView.findViewById(R.id.btnSend);
        // A new listener per dialog captures the comment id, its replies list and the group
        // position for this reply.
        btnSend.setOnClickListener(new ReplySubmitListener(this, id, reply, position));

        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        // The inflated view becomes the dialog's content through the builder's parameter object,
        // with no layout resource id and no extra spacing.
        builder.P.mView = dialogView;
        builder.P.mViewLayoutResId = 0;
        builder.P.mViewSpacingSpecified = false;
        this.dialog = builder.create();
        this.dialog.show();
    }
}
