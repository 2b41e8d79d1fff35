// Stand-in for the YouTube Android Player API's YouTubePlayer (obfuscated name d_2) with its
// OnInitializedListener a_2, Provider c_2 and PlayerStyle b_2.
package d.e.b.f.a;

public interface d_2 {
    interface a_2 {
        void a(c_2 provider, d_2 player, boolean wasRestored);

        void a(c_2 provider, d.e.b.f.a.c_2 errorReason);
    }

    interface c_2 {
    }

    enum b_2 {
        DEFAULT
    }
}
