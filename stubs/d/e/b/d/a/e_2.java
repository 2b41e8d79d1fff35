// Stand-in for Google Mobile Ads' AdRequest under its obfuscated name; e_2.a_2 is the Builder.
package d.e.b.d.a;

import com.google.android.gms.ads.AdRequest;

public class e_2 extends AdRequest {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
