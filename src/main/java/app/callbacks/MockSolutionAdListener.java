/*
 * Finishes the solution screen when its interstitial ad is dismissed. Other ad events, including
 * load errors, do nothing, so this listener never closes the screen if the ad does not appear.
 */
package app.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import learnenglish.fromhindi.conversationsentence.activity.MockSolutionActivity;

public class MockSolutionAdListener implements InterstitialAdListener {

    public final MockSolutionActivity activity;

    public MockSolutionAdListener(MockSolutionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.finish();
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
