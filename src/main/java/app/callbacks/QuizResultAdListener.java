/*
 * Opens the quiz solution screen once an interstitial ad shown from the quiz result screen is
 * closed. Every other ad event, errors included, does nothing here.
 */
package app.callbacks;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import learnenglish.fromhindi.conversationsentence.activity.QuizResultActivity;
import learnenglish.fromhindi.conversationsentence.activity.QuizSolutionActivity;

public class QuizResultAdListener implements InterstitialAdListener {

    public final QuizResultActivity activity;

    public QuizResultAdListener(QuizResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Intent intent = new Intent(activity, QuizSolutionActivity.class);
        // The result screen's questionList is read when the ad is dismissed, not when the listener
        // is created, and goes out under the "questionList" key.
        intent.putExtra("questionList", activity.questionList);
        activity.startActivity(intent);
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
