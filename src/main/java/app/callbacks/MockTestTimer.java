/*
 * Counts down a running mock test: each tick writes the remaining time as HH:mm:ss into the
 * activity's timer text. When time runs out, it closes any open submit dialog and shows a dialog
 * that cannot be cancelled. That dialog's only button, Submit, is handled by
 * MockDialogClickListener, and the dialog is stored in the activity's dialog field.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.os.CountDownTimer;

import androidx.appcompat.app.AlertController;

import androidx.appcompat.app.AlertDialog;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import learnenglish.fromhindi.conversationsentence.activity.MockActivity;

public class MockTestTimer extends CountDownTimer {

    public final MockActivity activity;

    public MockTestTimer(MockActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    /**
     * Minutes and seconds are the remainders left after removing whole hours and whole minutes;
     * for example, 3,725,000 ms gives 1 hour, 62 − 60 = 2 minutes and 3725 − 3720 = 5 seconds,
     * shown as 01:02:05.
     */
    @Override
    public void onTick(long millisUntilFinished) {

        // Remaining time shown as HH:mm:ss
        activity.leftTimeText.setText(String.format(Locale.ENGLISH, "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
    }

    @Override
    public void onFinish() {

        // The last tick can arrive before zero, so the text is set to zero explicitly.
        activity.leftTimeText.setText("00:00:00");

        if (activity.submitDialog != null && activity.submitDialog.isShowing()) {
            activity.submitDialog.dismiss();
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(activity.context);
        AlertController.AlertParams P = dialog.P;
        // Because the dialog is not cancelable, Back or a tap outside cannot close it, which
        // leaves Submit as the only way out.
        P.mCancelable = false;
        P.mTitle = "Mock Test time over";
        P.mMessage = "Please submit mock test and get result.";
        DialogInterface.OnClickListener mockDialogClickListener = new MockDialogClickListener(activity);
        P.mPositiveButtonText = "Submit";
        P.mPositiveButtonListener = mockDialogClickListener;
        activity.dialog = dialog.create();
        activity.dialog.show();
    }
}
