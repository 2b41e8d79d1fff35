// Stand-in for the YouTube Android Player API's YouTubePlayerView: a plain View; initializing hands
// the listener a player at once and keeps it.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import d.e.b.f.a.d_2;
import d.e.b.f.a.g.l;

public class YouTubePlayerView extends View implements d_2.c_2 {
    public l player;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(String apiKey, d_2.a_2 listener) {
        player = new l();
        listener.a(this, player, false);
    }
}
