/*
 * Lists discussion questions with author, date, upvote count and comment count, and wires three
 * buttons on each row. The comment, upvote and share buttons all read the "IsLoggedIn" flag from
 * the "Shared" preferences and send logged-out users to the login screen with menu "discuss".
 * Comment opens CommentReplyActivity with the discussion's fields and comments. Upvote posts the
 * user id and discussion id through ApiRequest, and UpvoteCallback updates the row's count text.
 * Share sends plain text with the question and a store link for this app's package.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import app.models.DiscussItem;
import app.utils.ApiRequest;
import learnenglish.fromhindi.conversationsentence.R;
import learnenglish.fromhindi.conversationsentence.activity.CommentReplyActivity;
import learnenglish.fromhindi.conversationsentence.activity.SocialLoginActivity;
import app.utils.RequestUtils;

public class DiscussAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty and is public; click handlers index into it with the holder's adapter position.
     */
    public ArrayList<DiscussItem> discussions;
    public Context context;
    public LayoutInflater inflater;

    public DiscussAdapter(Context context) {
        this.discussions = new ArrayList<>();
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DiscussViewHolder viewHolder = (DiscussViewHolder) holder;
        DiscussItem discuss = this.discussions.get(position);
        viewHolder.nameView.setText(discuss.name);
        viewHolder.dateView.setText(discuss.date);
        viewHolder.questionView.setText(discuss.question);
        // upvoteCount is a String shown as-is; UpvoteCallback later parses it as an int, so it
        // must hold digits.
        viewHolder.upvoteView.setText(discuss.upvoteCount);
        // comments must not be null, because its size is shown as the comment count.
        viewHolder.commentCountView.setText(String.valueOf(discuss.comments.size()));
    }

    @Override
    public int getItemCount() {
        return this.discussions.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.custom_discuss, parent, false);
        return new DiscussViewHolder(view);
    }

    /**
     * The request carries the stored user id, or an empty string when none is saved, and the
     * discussion id. The count and the view are handed to UpvoteCallback, which shows the count
     * plus one on success.
     */
    public void callSubmitUpvote(String discussId, String upvoteCount, AppCompatTextView countView) {
        HashMap<String, String> params = new HashMap<>();
        SharedPreferences preferences = context.getSharedPreferences("Shared", Context.MODE_PRIVATE);
        preferences.edit().apply();
        HashMap<String, String> userDetails = new HashMap<>();
        userDetails.put("userid", preferences.getString("userid", ""));
        userDetails.put("name", preferences.getString("name", ""));
        userDetails.put("mobile", preferences.getString("mobile", ""));
        userDetails.put("email", preferences.getString("email", ""));
        userDetails.put("type", preferences.getString("type", "0"));
        userDetails.put("start_date", preferences.getString("start_date", ""));
        userDetails.put("end_date", preferences.getString("end_date", ""));
        params.put("userid", userDetails.get("userid"));
        params.put("discuss_id", discussId);
        new ApiRequest(context, "http://api.example/spokenenglish/mobileapp/submitUpvotes", params,
                new UpvoteCallback(this, upvoteCount, countView)).execute();
    }

    public class DiscussViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView nameView;
        public AppCompatTextView dateView;
        public AppCompatTextView questionView;
        public AppCompatTextView upvoteView;
        public AppCompatTextView commentCountView;
        public LinearLayout upvoteButton;
        public LinearLayout commentButton;
        public LinearLayout shareButton;

        public DiscussViewHolder(@NonNull View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.txtUserName);
            this.dateView = itemView.findViewById(R.id.txtDate);
            this.questionView = itemView.findViewById(R.id.txtQuestion);
            this.upvoteView = itemView.findViewById(R.id.txtUpvote);
            this.commentCountView = itemView.findViewById(R.id.txtComment);
            this.upvoteButton = itemView.findViewById(R.id.llUpvote);
            this.commentButton = itemView.findViewById(R.id.llComment);
            this.shareButton = itemView.findViewById(R.id.llShare);
            this.commentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    SharedPreferences preferences = context.getSharedPreferences("Shared", Context.MODE_PRIVATE);
                    preferences.edit().apply();
                    // The flag is read on every tap, so a login or logout takes effect without
                    // rebinding the row.
                    boolean isLoggedIn = preferences.getBoolean("IsLoggedIn", false);
                    if (isLoggedIn) {
                        DiscussItem discuss = discussions.get(getAdapterPosition());
                        Intent i = new Intent(context, CommentReplyActivity.class);
                        i.putExtra("discuss_id", discuss.id);
                        i.putExtra("name", discuss.name);
                        i.putExtra("date", discuss.date);
                        i.putExtra("question", discuss.question);
                        // The full comment list travels in the Intent, so CommentReplyActivity
                        // starts from the data already loaded here.
                        i.putExtra("comment_list", discuss.comments);
                        context.startActivity(i);
                    } else {
                        Intent i = new Intent(context, SocialLoginActivity.class);
                        i.putExtra("menu", "discuss");
                        context.startActivity(i);
                    }
                }
            });
            this.upvoteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    SharedPreferences preferences = context.getSharedPreferences("Shared", Context.MODE_PRIVATE);
                    preferences.edit().apply();
                    boolean isLoggedIn = preferences.getBoolean("IsLoggedIn", false);
                    if (isLoggedIn) {
                        DiscussItem discuss = discussions.get(getAdapterPosition());
                        // Sends the count as shown at tap time and this row's count view, so the
                        // callback can display that count plus one.
                        callSubmitUpvote(discuss.id, discuss.upvoteCount, upvoteView);
                    } else {
                        Intent i = new Intent(context, SocialLoginActivity.class);
                        i.putExtra("menu", "discuss");
                        context.startActivity(i);
                    }
                }
            });
            this.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    SharedPreferences preferences = context.getSharedPreferences("Shared", Context.MODE_PRIVATE);
                    preferences.edit().apply();
                    boolean isLoggedIn = preferences.getBoolean("IsLoggedIn", false);
                    if (isLoggedIn) {
                        DiscussItem discuss = discussions.get(getAdapterPosition());
                        // The question is run through Html.fromHtml below, so any markup in it is
                        // removed from the shared text.
                        String share = RequestUtils.newBuilder("Hey, check this discussion out: \n\n").append(discuss.question).toString();
                        String pkgName = context.getPackageName();
                        String link = "\n\nCheck out our app here \nhttps://play.google.com/store/apps/details?id=";
                        // The link text ends in "id=", and the package name is appended after it,
                        // completing the store link for this app.
                        String text = RequestUtils.concat(Html.fromHtml(share).toString(), link, pkgName);

                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, text);
                        // A chooser lets the user pick the target app for the plain-text share.
                        context.startActivity(Intent.createChooser(intent, "Share using ..."));
                    } else {
                        Intent i = new Intent(context, SocialLoginActivity.class);
                        i.putExtra("menu", "discuss");
                        context.startActivity(i);
                    }
                }
            });
        }
    }
}
