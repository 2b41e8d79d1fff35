/*
 * Counts down the exam time limit and writes the remaining time into ExamActivity's leftTimeText
 * on each tick. At zero it shows all zeros, closes the submit dialog if it is open, and calls
 * showTimeOverDialog.
 */
package app.callbacks;

import android.os.CountDownTimer;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import learnenglish.fromhindi.conversationsentence.activity.ExamActivity;

public class ExamCountDownTimer extends CountDownTimer {
    public final ExamActivity activity;

    public ExamCountDownTimer(ExamActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    /**
     * Example: 3,725,000 ms gives 1 hour, 62 − 60 = 2 minutes and 3725 − 3720 = 5 seconds, so the
     * text is "01:02:05". Hours are not wrapped, so 100 hours or more prints three digits.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // remaining time as HH:MM:SS
        activity.leftTimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
    }

    @Override
    public void onFinish() {
        // Zeros are set explicitly because the last onTick normally fires with some time still
        // left.
        activity.leftTimeText.setText("00:00:00");
        // submitDialog may never have been created, so it is dismissed only if it exists and is on
        // screen. This keeps the time-over dialog from opening on top of it.
        if(activity.submitDialog != null){
            if(activity.submitDialog.isShowing()){
                activity.submitDialog.dismiss();
            }
        }
        activity.showTimeOverDialog();
    }
}
