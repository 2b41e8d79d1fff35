// Stand-in for MPAndroidChart's PieDataSet (obfuscated name d.g_2): entries, label and colours.
package d.d.a.a.d;

import java.util.List;

public class g_2 implements d.d.a.a.g.a.f_2 {
    public final List<h_2> entries;
    public final String label;
    public int[] colors = {0xFF888888};

    public g_2(List<h_2> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void a(int[] colors) {
        this.colors = colors;
    }
}
