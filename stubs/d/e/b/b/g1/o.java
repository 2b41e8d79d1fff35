// Stand-in for ExoPlayer's DefaultLoadErrorHandlingPolicy (obfuscated name g1.o).
package d.e.b.b.g1;

public class o {
}
