// Stand-in for ExoPlayer's AudioFocusManager (obfuscated name v0.k).
package d.e.b.b.v0;

public class k {
    public int d_4;

    public void a(boolean forceAbandon) {
    }
}
