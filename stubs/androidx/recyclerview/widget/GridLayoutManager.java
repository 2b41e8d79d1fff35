// Stand-in for androidx.recyclerview.widget.GridLayoutManager: spanCount items per row.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        // No check is made here; the library throws for a span below 1.
        span = spanCount;
    }
}
