// Stand-in for Firebase Database's registration recorder under its obfuscated name; a no-op.
package d.e.d.h.r;

public class w0 {
    public static final w0 b = new w0();

    public void a(s0 registration) {
    }
}
