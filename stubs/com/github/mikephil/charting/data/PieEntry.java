// Stand-in for MPAndroidChart's PieEntry.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    /**
     * A public final field here; MPAndroidChart's label is private and can be changed.
     */
    public final String label;

    public PieEntry(float value, String label, Object data) {
        super(value, data);
        this.label = label;
    }
}
