// Stand-in for ExoPlayer's DefaultTrackSelector (obfuscated name e1.d_2).
package d.e.b.b.e1;

public class d_2 {
}
