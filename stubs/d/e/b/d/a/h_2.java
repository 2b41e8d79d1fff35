// Stand-in for Google Mobile Ads' AdView under its obfuscated name.
package d.e.b.d.a;

import android.content.Context;

public class h_2 extends j {
    public h_2(Context context) {
        super(context);
    }
}
