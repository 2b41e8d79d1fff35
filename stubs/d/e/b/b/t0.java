// Stand-in for an ExoPlayer value type (obfuscated name t0); a type only.
package d.e.b.b;

public class t0 {
}
