// Stand-in for androidx.core.view.ViewCompat: the view's minimum height.
package androidx.core.view;

import android.view.View;

public class ViewCompat {
    public static int getMinimumHeight(View view) {
        return view.getMinimumHeight();
    }
}
