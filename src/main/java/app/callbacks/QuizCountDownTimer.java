/*
 * Counts down the quiz time and shows the remaining time in QuizActivity's timerText. When time
 * runs out it shows zeros, closes any open submit dialog and calls showTimeOverDialog.
 */
package app.callbacks;

import android.os.CountDownTimer;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import learnenglish.fromhindi.conversationsentence.activity.QuizActivity;

public class QuizCountDownTimer extends CountDownTimer {
    public final QuizActivity activity;

    public QuizCountDownTimer(QuizActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    /**
     * Example: 125,000 ms gives 0 hours, 2 − 0 = 2 minutes and 125 − 120 = 5 seconds, so the text
     * is "00:02:05". The hour field is not capped at 99.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // remaining time as HH:MM:SS
        activity.timerText.setText(String.format(Locale.ENGLISH, "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
    }

    @Override
    public void onFinish() {
        // Set here because the final onTick usually leaves a non-zero value on screen.
        activity.timerText.setText("00:00:00");
        // The dialog is closed only if it was created and is showing, so the time-over dialog
        // appears alone.
        if(activity.submitDialog != null){
            if(activity.submitDialog.isShowing()){
                activity.submitDialog.dismiss();
            }
        }
        activity.showTimeOverDialog();
    }
}
