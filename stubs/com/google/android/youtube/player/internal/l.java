// Stand-in for the YouTube Android Player API's internal player implementation; its field b
// records what the app asks of the player.
package com.google.android.youtube.player.internal;

import com.google.android.youtube.player.YouTubePlayer;

public class l implements YouTubePlayer {
    public final a_2 b = new a_2();

    public static class a_2 {
        public String style;
        public boolean showFullscreenButton = true;
        public String cuedVideoId;

        public void f(String playerStyle) {
            this.style = playerStyle;
        }

        public void f(boolean show) {
            this.showFullscreenButton = show;
        }

        public void a(String videoId, int startTimeMillis) {
            this.cuedVideoId = videoId;
        }
    }
}
