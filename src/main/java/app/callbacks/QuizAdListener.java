/*
 * Opens QuizActivity once the interstitial ad shown before a quiz is closed. It passes the
 * question list, quiz name, formatted duration and summed time that QuizInstructionCallback stored
 * on the same QuizInstructionActivity. The other ad events, including errors, do nothing here.
 */
package app.callbacks;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import learnenglish.fromhindi.conversationsentence.activity.QuizActivity;
import learnenglish.fromhindi.conversationsentence.activity.QuizInstructionActivity;

public class QuizAdListener implements InterstitialAdListener {

    public final QuizInstructionActivity activity;

    public QuizAdListener(QuizInstructionActivity activity){
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

        Intent intent = new Intent(activity, QuizActivity.class);
        // The question list is read from the activity at dismissal time, so it must already be
        // filled by the instruction callback.
        intent.putExtra("questions", activity.questions);
        intent.putExtra("quiz_name", activity.getIntent().getStringExtra("category_name"));
        intent.putExtra("quiz_duration", activity.quizDuration);
        intent.putExtra("total_time", activity.totalTime);
        // Finishing the instruction screen first means back from the quiz does not return to it.
        activity.finish();
        activity.startActivity(intent);
    }

    /**
     * A load error is swallowed, so this listener never opens the quiz after a failed ad.
     */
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
