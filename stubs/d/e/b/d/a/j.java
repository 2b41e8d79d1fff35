// Stand-in for Google Mobile Ads' BaseAdView under its obfuscated name; a(e_2) loads the ad.
package d.e.b.d.a;

import android.content.Context;

import com.google.android.gms.ads.AdView;

public class j extends AdView {
    public j(Context context) {
        super(context);
    }

    public void a(e_2 request) {
        loadAd(request);
    }
}
