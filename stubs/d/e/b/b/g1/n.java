// Stand-in for ExoPlayer's DefaultDataSourceFactory (obfuscated name g1.n).
package d.e.b.b.g1;

public class n {
    public n(String userAgent) {
    }
}
