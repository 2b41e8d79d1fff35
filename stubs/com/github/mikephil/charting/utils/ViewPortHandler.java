// Stand-in for MPAndroidChart's ViewPortHandler; a type only.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
