/*
 * Closes the quiz solution screen when an interstitial ad shown from it is dismissed. Every other
 * ad event is ignored, so the screen stays open if the ad errors or is never closed.
 */
package app.callbacks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import learnenglish.fromhindi.conversationsentence.activity.QuizSolutionActivity;

public class QuizSolutionAdListener implements InterstitialAdListener {

    public final QuizSolutionActivity activity;

    public QuizSolutionAdListener(QuizSolutionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.finish();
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
    public void onLoggingImpression(Ad ad) {

    }
}
