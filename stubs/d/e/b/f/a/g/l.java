// Stand-in for the YouTube Android Player API's player implementation (obfuscated name g.l); its
// field b records what the app asks of the player.
package d.e.b.f.a.g;

import d.e.b.f.a.d_2;

public class l implements d_2 {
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
