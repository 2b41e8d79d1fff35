// Stand-in for Google Mobile Ads' InterstitialAd under its obfuscated name.
package d.e.b.d.a;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

public class l extends InterstitialAd {
    public l(Context context) {
        super(context);
    }

    public void a(String adUnitId) {
        setAdUnitId(adUnitId);
    }

    public void a(e_2 request) {
        loadAd(request);
    }

    public void a(c_2 listener) {
        setAdListener(listener);
    }

    public boolean a() {
        return isLoaded();
    }

    public void b() {
        show();
    }
}
