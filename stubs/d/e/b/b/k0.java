// Stand-in for ExoPlayer's PlaybackPreparer (obfuscated name k0).
package d.e.b.b;

public interface k0 {
    void f();
}
