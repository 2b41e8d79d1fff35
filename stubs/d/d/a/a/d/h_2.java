// Stand-in for MPAndroidChart's PieEntry (obfuscated name d.h_2).
package d.d.a.a.d;

public class h_2 extends com.github.mikephil.charting.data.Entry {
    public final String label;

    public h_2(float value, String label, Object data) {
        super(value, data);
        this.label = label;
    }
}
