/*
 * Opens the solution screen with the result screen's question sections once the interstitial ad
 * shown there is dismissed. Every other ad event is ignored.
 */
package app.callbacks;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import learnenglish.fromhindi.conversationsentence.activity.MockResultActivity;
import learnenglish.fromhindi.conversationsentence.activity.MockSolutionActivity;

public class MockResultAdListener implements InterstitialAdListener {

    public final MockResultActivity activity;

    public MockResultAdListener(MockResultActivity activity) {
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
        Intent intent = new Intent(activity, MockSolutionActivity.class);
        intent.putExtra("questionSectionList", activity.questionSections);
        // The result screen is not finished here, so pressing Back from the solutions returns to
        // it.
        activity.startActivity(intent);
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
