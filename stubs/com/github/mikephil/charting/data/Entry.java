// Stand-in for MPAndroidChart's Entry.
package com.github.mikephil.charting.data;

/**
 * Holds one value, where the library's Entry keeps both x and y.
 */
public class Entry {
    public final float value;
    public final Object data;

    public Entry(float value, Object data) {
        this.value = value;
        this.data = data;
    }
}
