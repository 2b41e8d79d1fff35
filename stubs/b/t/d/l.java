// Stand-in for the obfuscated DividerItemDecoration (b.t.d.l); RecyclerView.a(l) takes it and
// draws no dividers.
package b.t.d;

import android.content.Context;

public class l {
    public l(Context context, int orientation) {
    }
}
