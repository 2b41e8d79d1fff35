// Stand-in for ExoPlayer's ExoPlayerLibraryInfo (obfuscated name a0).
package d.e.b.b;

public class a0 {
    public static String a() {
        return "stand-in";
    }
}
