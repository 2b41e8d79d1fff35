// Stand-in for the Paytm EasyPay helper taking the host activity, under its obfuscated name.
package d.f.a.p.b;

import android.app.Activity;

public class b_2 {
    public final Activity a;

    public b_2(Activity activity) {
        this.a = activity;
    }
}
