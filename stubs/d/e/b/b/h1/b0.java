// Stand-in for ExoPlayer's Util (obfuscated name b0).
package d.e.b.b.h1;

import android.os.Build;
import android.os.Looper;

public final class b0 {
    public static final int a = Build.VERSION.SDK_INT;
    public static final String e = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + a;

    public static Looper a() {
        Looper looper = Looper.myLooper();
        return looper != null ? looper : Looper.getMainLooper();
    }
}
