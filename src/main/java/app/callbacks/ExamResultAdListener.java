/*
 * Opens the mock-exam solution screen once an interstitial ad shown from the exam result screen is
 * closed. Only the dismissal callback acts; the others are left empty, so loading, clicks,
 * impressions and ad errors change nothing here.
 */
package app.callbacks;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import learnenglish.fromhindi.conversationsentence.activity.ExamResultActivity;
import learnenglish.fromhindi.conversationsentence.activity.MockSolutionActivity;

public class ExamResultAdListener implements InterstitialAdListener {

    public final ExamResultActivity activity;

    public ExamResultAdListener(ExamResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The result screen's questionSections is read when the ad is dismissed, not when the
        // listener is created, and goes out under the "questionSectionList" key.
        Intent intent = new Intent(activity, MockSolutionActivity.class);
        intent.putExtra("questionSectionList", activity.questionSections);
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
