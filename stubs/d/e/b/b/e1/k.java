// Stand-in for ExoPlayer's TrackSelectionArray (obfuscated name e1.k); a type only.
package d.e.b.b.e1;

public class k {
}
