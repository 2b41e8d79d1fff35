// Stand-in for ExoPlayer's DefaultLoadControl (obfuscated name s).
package d.e.b.b;

public class s {
}
