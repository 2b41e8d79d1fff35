// Stand-in for Google Mobile Ads' AdListener under its obfuscated name; the real callbacks forward to these.
package d.e.b.d.a;

import com.google.android.gms.ads.AdListener;

public class c_2 extends AdListener {
    public void b(int errorCode) {}

    public void m() {}

    public void s() {}

    public void u() {}

    public void w() {}

    @Override
    public void onAdClosed() {
        m();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        b(errorCode);
    }

    @Override
    public void onAdLeftApplication() {
        s();
    }

    @Override
    public void onAdLoaded() {
        u();
    }

    @Override
    public void onAdOpened() {
        w();
    }
}
