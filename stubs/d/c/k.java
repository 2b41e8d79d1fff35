// Stand-in for the Facebook SDK's FacebookSdk under its obfuscated name; sdkInitialize is a no-op.
package d.c;

import android.content.Context;

public class k {
    public static void b(Context context) {
    }
}
