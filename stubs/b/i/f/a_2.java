// Stand-in for the obfuscated ContextCompat (b.i.f.a_2): permission check and colour lookup.
package b.i.f;

import android.content.Context;
import android.os.Process;

public class a_2 {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static int a(Context context, int id) {
        return context.getColor(id);
    }
}
