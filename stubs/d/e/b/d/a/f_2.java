// Stand-in for Google Mobile Ads' AdSize under its obfuscated name; f is the banner size.
package d.e.b.d.a;

import com.google.android.gms.ads.AdSize;

public class f_2 extends AdSize {
    public static final f_2 f = new f_2(320, 50);

    public f_2(int width, int height) {
        super(width, height);
    }
}
