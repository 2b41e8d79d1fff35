// Stand-in for ExoPlayer's DefaultExtractorsFactory (obfuscated name y0.e_2).
package d.e.b.b.y0;

public class e_2 {
}
