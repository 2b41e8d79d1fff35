// Stand-in for MPAndroidChart's ChartData (obfuscated name d.c_2): data sets and value text settings.
package d.d.a.a.d;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public class c_2<T> {
    public final List<T> dataSets = new ArrayList<>();
    public com.github.mikephil.charting.formatter.IValueFormatter valueFormatter;
    public float valueTextSize = 13f;
    public int valueTextColor = Color.BLACK;
    public Typeface valueTypeface;

    public void a(com.github.mikephil.charting.formatter.IValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public void a(float textSize) {
        this.valueTextSize = textSize;
    }

    public void b(int color) {
        this.valueTextColor = color;
    }

    public void a(Typeface typeface) {
        this.valueTypeface = typeface;
    }
}
