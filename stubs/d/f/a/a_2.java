// Stand-in for the Paytm SDK's debug logger under its obfuscated name.
package d.f.a;

import android.util.Log;

public class a_2 {
    public static void a(String tag, String message) {
        Log.d("PaytmPG", tag + message);
    }
}
