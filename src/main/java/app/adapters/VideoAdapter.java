/*
 * RecyclerView adapter that lists videos by title and opens a player when a row is tapped. Rows
 * come from items, each bound only to its title; the click listener built in each holder reads the
 * tapped item's link and picks one of two player activities. The link goes to the player as the
 * "video_link" extra, and the stored context is what launches it.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.models.VideoItem;
import learnenglish.fromhindi.conversationsentence.R;
import learnenglish.fromhindi.conversationsentence.activity.VideoPlayerActivity;
import learnenglish.fromhindi.conversationsentence.activity.YoutubePlayerActivity;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    public LayoutInflater inflater;
    public ArrayList<VideoItem> items = new ArrayList<>();
    /**
     * Kept because the click handler must start activities, which the inflater alone cannot do.
     */
    public Context context;

    public VideoAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.custom_videos, parent, false);
        VideoViewHolder holder = new VideoViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {

        VideoItem item = items.get(position);
        holder.titleText.setText(item.title);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        /**
         * Only the title is bound; the container below carries the click that opens the video.
         */
        public AppCompatTextView titleText;
        public LinearLayout container;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = (AppCompatTextView)itemView.findViewById(R.id.txtTitle);
            container = (LinearLayout)itemView.findViewById(R.id.llVideo);
            // The listener is attached once per holder and looks up the position only at click
            // time, so a recycled holder always opens the item it currently shows.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION occurs while a row is being removed or before layout; returning
                    // early avoids calling items.get(-1).
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Intent intent;
                    final VideoItem videoItem = items.get(getAdapterPosition());

                    if(videoItem.link.contains("you")){
                        intent = new Intent(context, YoutubePlayerActivity.class);
                    }else{
                        intent = new Intent(context, VideoPlayerActivity.class);
                    }
                    // Both players get the link under the same key, so either activity reads the
                    // same "video_link" extra.
                    intent.putExtra("video_link", videoItem.link);
                    context.startActivity(intent);
                }
            });

        }
    }
}
