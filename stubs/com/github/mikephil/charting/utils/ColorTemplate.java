// Stand-in for MPAndroidChart's ColorTemplate: a plain colour list.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    public static final int[] a = {
            Color.rgb(76, 175, 80), Color.rgb(244, 67, 54), Color.rgb(158, 158, 158),
            Color.rgb(33, 150, 243), Color.rgb(255, 152, 0)
    };
}
