// Stand-in for the YouTube Android Player API's YouTubePlayerView: a plain View; initializing hands
// the listener a player at once and keeps it.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.youtube.player.internal.l;

public class YouTubePlayerView extends View implements YouTubePlayer.Provider {
    public l player;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Succeeds at once without checking the key; the library first connects to the YouTube
     * service.
     */
    public void initialize(String apiKey, YouTubePlayer.OnInitializedListener listener) {
        player = new l();
        listener.onInitializationSuccess(this, player, false);
    }
}
