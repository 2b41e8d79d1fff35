// Stand-in for MPAndroidChart's Description: the stand-in chart draws none, enabled or not.
package com.github.mikephil.charting.components;

public class Description {
    public void setEnabled(boolean enabled) {
    }
}
