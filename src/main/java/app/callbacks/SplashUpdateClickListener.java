/*
 * Handles the update button of SplashActivity's update dialog: it closes the dialog and sends the
 * user to the app's store listing.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import learnenglish.fromhindi.conversationsentence.activity.SplashActivity;

public class SplashUpdateClickListener implements View.OnClickListener{

    public final SplashActivity activity;

    public SplashUpdateClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Like "Later", acts only while the update dialog is showing; opens the app's store page.
        if(activity.alertDialog.isShowing()){
            activity.alertDialog.cancel();
            // The package name comes from the running app, so the listing matches the installed
            // app.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
            activity.startActivity(intent);
        }
    }
}
