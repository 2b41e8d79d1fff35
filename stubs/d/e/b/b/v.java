// Stand-in for ExoPlayer's ExoPlaybackException (obfuscated name v).
package d.e.b.b;

public class v extends Exception {
}
