// Stand-in for MPAndroidChart's Legend (obfuscated name c.e_2): the settings the app writes.
package d.d.a.a.c;

public class e_2 {
    public e_3 j;
    public c_2 i;
    public d_2 k;
    public boolean l;
    public float r;
    public float s;
    public boolean z;

    public enum e_3 {
        BOTTOM
    }

    public enum c_2 {
        CENTER
    }

    public enum d_2 {
        HORIZONTAL
    }
}
