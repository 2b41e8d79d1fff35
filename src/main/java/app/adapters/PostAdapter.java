/*
 * Lists posts by title, each with a view button that opens PostDetailActivity. The post's title,
 * three description fields and PDF URL go to that screen as intent extras. The caller fills the
 * posts list.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.models.Post;
import learnenglish.fromhindi.conversationsentence.R;
import learnenglish.fromhindi.conversationsentence.activity.PostDetailActivity;

public class PostAdapter extends RecyclerView.Adapter {

    public ArrayList<Post> posts = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;

    public PostAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.custom_post, parent, false);
        return new PostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PostViewHolder viewHolder = (PostViewHolder) holder;
        final Post item = this.posts.get(position);
        // Binding sets only the title. The button's listener is attached once, in the holder, and
        // finds its post by position at click time, so binding never has to replace it.
        viewHolder.postText.setText(item.title);
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    public class PostViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView postText;
        public AppCompatButton viewButton;

        public PostViewHolder(View itemView) {
            super(itemView);
            this.postText = itemView.findViewById(R.id.txtPost);
            this.viewButton = itemView.findViewById(R.id.btnView);
            this.viewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips taps while the holder has no valid position, for example during a
                    // removal animation, when a list lookup would throw.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The post is read from the live list at click time. A post replaced after
                    // binding therefore opens with its new content.
                    Post post = getOuter().posts.get(getAdapterPosition());
                    Intent detailIntent = new Intent(context, PostDetailActivity.class);
                    detailIntent.putExtra("title", post.title);
                    detailIntent.putExtra("description1", post.description1);
                    detailIntent.putExtra("description2", post.description2);
                    detailIntent.putExtra("description3", post.description3);
                    detailIntent.putExtra("pdf", post.pdfUrl);
                    context.startActivity(detailIntent);
                }
            });
        }

        final PostAdapter getOuter() {
            return PostAdapter.this;
        }
    }
}
