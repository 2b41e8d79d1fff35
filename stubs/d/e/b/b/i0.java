// Stand-in for an ExoPlayer value type (obfuscated name i0); a type only.
package d.e.b.b;

public class i0 {
}
