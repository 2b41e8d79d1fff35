// Stand-in for MPAndroidChart's PieDataSet: entries, label and colours.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

/**
 * Unlike MPAndroidChart's PieDataSet, computes no minimum or maximum from its entries.
 */
public class PieDataSet implements IPieDataSet {
    public final List<PieEntry> entries;
    public final String label;
    public int[] colors = {0xFF888888};

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }
}
