// Stand-in for MPAndroidChart's Description: only whether it is enabled.
package com.github.mikephil.charting.components;

public class Description {
    public boolean a = true;
}
