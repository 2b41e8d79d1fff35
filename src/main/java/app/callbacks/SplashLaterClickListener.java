/*
 * Handles "Later" on the splash update dialog. If the dialog is still showing, it is cancelled,
 * the splash screen finishes and the home screen starts.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import learnenglish.fromhindi.conversationsentence.activity.HomeActivity;
import learnenglish.fromhindi.conversationsentence.activity.SplashActivity;

public class SplashLaterClickListener implements View.OnClickListener{

    public final SplashActivity activity;

    public SplashLaterClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If alertDialog is no longer showing, the tap does nothing and home is not started.
        if(activity.alertDialog.isShowing()){
            activity.alertDialog.cancel();
            Intent intent = new Intent(activity, HomeActivity.class);
            activity.finish();
            activity.startActivity(intent);
        }
    }
}
