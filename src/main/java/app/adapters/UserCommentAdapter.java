/*
 * RecyclerView adapter that shows user comments, one row per UserComment in items, each row
 * inflated from custom_user_comment. onCreateViewHolder builds a row and its holder,
 * onBindViewHolder fills the holder's five text views from the item at that position, and
 * getItemCount sizes the list from the same items.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.models.UserComment;
import learnenglish.fromhindi.conversationsentence.R;

public class UserCommentAdapter extends RecyclerView.Adapter<UserCommentAdapter.UserCommentViewHolder> {
    public LayoutInflater inflater;
    /**
     * Callers fill this list directly; RecyclerView only sees changes after the adapter is
     * notified, since getItemCount and binding both read it live.
     */
    public ArrayList<UserComment> items = new ArrayList<>();

    public UserCommentAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public UserCommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself, while passing parent
        // still lets the row's XML layout params apply.
        View view = inflater.inflate(R.layout.custom_user_comment, parent, false);
        UserCommentViewHolder holder = new UserCommentViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull UserCommentViewHolder holder, int position) {

        // Each of the five fields is copied as-is into its text view, with no formatting of the
        // two date strings.
        UserComment item = items.get(position);
        holder.userNameText.setText(item.userName);
        holder.dateText.setText(item.date);
        holder.questionText.setText(item.question);
        holder.commentDateText.setText(item.commentDate);
        holder.commentText.setText(item.comment);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class UserCommentViewHolder extends RecyclerView.ViewHolder {
        /**
         * The views are looked up once per holder in the constructor, so rebinding a recycled row
         * needs no further findViewById calls.
         */
        public AppCompatTextView userNameText, dateText, questionText, commentDateText, commentText;
        public UserCommentViewHolder(@NonNull View itemView) {
            super(itemView);

            userNameText = (AppCompatTextView)itemView.findViewById(R.id.txtUserName);
            dateText = (AppCompatTextView)itemView.findViewById(R.id.txtDate);
            questionText = (AppCompatTextView)itemView.findViewById(R.id.txtQuestion);
            commentDateText = (AppCompatTextView)itemView.findViewById(R.id.txtCommentDate);
            commentText = (AppCompatTextView)itemView.findViewById(R.id.txtComment);
        }
    }
}
