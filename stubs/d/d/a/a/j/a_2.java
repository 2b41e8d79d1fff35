// Stand-in for MPAndroidChart's ColorTemplate (obfuscated name j.a_2): a plain colour list.
package d.d.a.a.j;

import android.graphics.Color;

public class a_2 {
    public static final int[] a = {
            Color.rgb(76, 175, 80), Color.rgb(244, 67, 54), Color.rgb(158, 158, 158),
            Color.rgb(33, 150, 243), Color.rgb(255, 152, 0)
    };
}
