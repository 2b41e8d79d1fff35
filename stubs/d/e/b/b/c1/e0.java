// Stand-in for ExoPlayer's TrackGroupArray (obfuscated name c1.e0); a type only.
package d.e.b.b.c1;

public class e0 {
}
