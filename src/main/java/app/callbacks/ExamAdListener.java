/*
 * Waits for the interstitial ad shown before an exam to close, then opens ExamActivity. It passes
 * the section list, exam name, formatted duration, question count and summed time that
 * ExamInstructionCallback stored on the same ExamInstructionActivity. Every other ad event,
 * including a load error, is ignored, so this listener starts the exam only when the ad is
 * dismissed.
 */
package app.callbacks;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import learnenglish.fromhindi.conversationsentence.activity.ExamActivity;
import learnenglish.fromhindi.conversationsentence.activity.ExamInstructionActivity;

public class ExamAdListener implements InterstitialAdListener {

    public final ExamInstructionActivity activity;

    public ExamAdListener(ExamInstructionActivity activity){
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

        Intent intent = new Intent(activity, ExamActivity.class);
        // These extras are read straight from the activity's fields, so they must already be
        // filled by the instruction callback before the ad is closed.
        intent.putExtra("questionSectionList" ,  activity.questionList);
        intent.putExtra("exam_name", activity.getIntent().getStringExtra("category_name"));
        intent.putExtra("exam_duration", activity.examDuration);
        intent.putExtra("total_questions", activity.totalQuestions);
        intent.putExtra("total_time", activity.totalTime);
        // Finishing before starting removes the instruction screen from the back stack, so
        // pressing back from the exam does not return to it.
        activity.finish();
        activity.startActivity(intent);
    }

    /**
     * A failed ad load does nothing here, so this listener never opens the exam in that case.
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
