// Stand-in for androidx.core.content.ContextCompat: permission check and colour lookup.
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /**
     * Calls Context.getColor, which exists only from API 23; AndroidX falls back to
     * Resources.getColor below that.
     */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
