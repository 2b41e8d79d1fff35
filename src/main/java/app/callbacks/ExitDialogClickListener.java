/*
 * Handles clicks on the splash screen's exit dialog: if the dialog is still showing, it cancels it
 * and closes every activity in the task.
 */
package app.callbacks;

import android.view.View;

import learnenglish.fromhindi.conversationsentence.activity.SplashActivity;

public class ExitDialogClickListener implements View.OnClickListener {

    public final SplashActivity activity;

    public ExitDialogClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.alertDialog.isShowing()) {
            activity.alertDialog.cancel();
            activity.finishAffinity();
        }
    }
}
