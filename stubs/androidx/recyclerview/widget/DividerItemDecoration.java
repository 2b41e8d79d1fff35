// Stand-in for androidx.recyclerview.widget.DividerItemDecoration; RecyclerView.addItemDecoration
// takes it and draws no dividers.
package androidx.recyclerview.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    /**
     * Both arguments are ignored.
     */
    public DividerItemDecoration(Context context, int orientation) {
    }
}
