// Stand-in for MPAndroidChart's ChartData: data sets and value text settings.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The value formatter and text settings stay in these fields; MPAndroidChart's ChartData passes
 * each one to every data set.
 */
public class ChartData<T> {
    public final List<T> dataSets = new ArrayList<>();
    public IValueFormatter valueFormatter;
    public float valueTextSize = 13f;
    public int valueTextColor = Color.BLACK;
    public Typeface valueTypeface;

    public void a(IValueFormatter formatter) {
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
