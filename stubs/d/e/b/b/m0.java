// Stand-in for ExoPlayer's Player (obfuscated name m0) and its EventListener (m0.a_2).
package d.e.b.b;

public interface m0 {
    interface a_2 {
        void a(v error);

        void a(boolean isLoading);

        void a(boolean playWhenReady, int playbackState);

        void a(t0 timeline, Object manifest, int reason);
    }
}
