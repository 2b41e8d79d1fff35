// Stand-in for the obfuscated ViewCompat (b.i.m.o): l(View) is getMinimumHeight.
package b.i.m;

import android.view.View;

public class o {
    public static int l(View view) {
        return view.getMinimumHeight();
    }
}
