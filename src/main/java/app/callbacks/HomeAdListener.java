/*
 * Closes the app's screens when an interstitial ad shown from the home screen is dismissed. Every
 * other ad event is ignored.
 */
package app.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import learnenglish.fromhindi.conversationsentence.activity.HomeActivity;

public class HomeAdListener implements InterstitialAdListener {

    public final HomeActivity activity;

    public HomeAdListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // finishAffinity finishes this activity and the ones below it in the task with the same
        // affinity, so the user leaves the app instead of going back to an earlier screen.
        activity.finishAffinity();
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {}

    @Override
    public void onAdClicked(Ad ad) {}

    @Override
    public void onLoggingImpression(Ad ad) {}
}
