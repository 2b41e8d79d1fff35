// Stand-in for an ExoPlayer value type (obfuscated name j0); a type only.
package d.e.b.b;

public class j0 {
}
