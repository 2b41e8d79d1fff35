// Stand-in for Google Sign-In's client mode switch map under its obfuscated name.
package d.e.b.d.b.a.d;

public class h_2 {
    public static final int[] a = {2};
}
