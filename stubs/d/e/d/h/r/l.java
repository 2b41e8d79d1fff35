// Stand-in for Firebase Database's Path under its obfuscated name; f is the root.
package d.e.d.h.r;

public class l {
    public static final l f = new l(null, "");

    public final String path;

    public l(l parent, String name) {
        this.path = parent == null ? name : parent.path + "/" + name;
    }
}
