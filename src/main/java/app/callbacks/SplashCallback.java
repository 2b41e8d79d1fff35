/*
 * Handles the app-version check on the splash screen. A reply that parses as an integer is stored
 * in spareCounter and compared with appVersionCode. A negative value opens a blocked dialog and a
 * larger value an update dialog; otherwise home opens and the splash finishes. A failed request or
 * an unparseable reply shows an indefinite snackbar whose RETRY action calls
 * SplashActivity.checkAppVersion again. Both dialogs reuse the activity's one dialogView, its
 * buttons and the alertDialog field.
 */
package app.callbacks;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import learnenglish.fromhindi.conversationsentence.R;
import learnenglish.fromhindi.conversationsentence.activity.HomeActivity;
import learnenglish.fromhindi.conversationsentence.activity.SplashActivity;

public class SplashCallback implements app.utils.ResponseCallback {

    public final SplashActivity activity;

    public SplashCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String message) {
        activity.progressDialog.dismiss();
        // LENGTH_INDEFINITE keeps the message on screen until the snackbar is dismissed, so the
        // RETRY action stays available.
        Snackbar snackbar = Snackbar.make(activity.rootLayout, message, Snackbar.LENGTH_INDEFINITE);
        int actionColor = activity.getResources().getColor(R.color.colorAccent);

        // The action view inside the snackbar's first child is tinted with colorAccent.
        TextView tv = ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView();
        tv.setTextColor(actionColor);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SplashActivity.checkAppVersion(activity);
            }
        };

        TextView actionView = ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView();
        if (!TextUtils.isEmpty("RETRY")) {
            snackbar.hasAction = true;
            actionView.setVisibility(View.VISIBLE);
            actionView.setText("RETRY");
            actionView.setOnClickListener(new Snackbar.ActionClickListener(snackbar, listener));
        } else {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
            snackbar.hasAction = false;
        }
        snackbar.show();
    }

    @Override
    public void onSuccess(String result) {
        // The progress dialog is closed before parsing. On a bad reply, onFailure closes it again.
        activity.progressDialog.dismiss();
        // The response is an integer string, maybe with a trailing newline; anything else is shown
        // as a failure with RETRY.
        try {
            // Example with appVersionCode 12: "15\n" trims to 15 and opens the update dialog, "12"
            // goes home, and "-1" shows the blocked dialog.
            activity.spareCounter = Integer.parseInt(result.trim());
        } catch (NumberFormatException e) {
            onFailure("Error come. Please try again.");
            return;
        }
        // A check run again on coming back builds its dialog on the same dialogView, so the
        // previous dialog is closed and gives the view up first.
        if (activity.dialogView.getParent() != null) {
            activity.alertDialog.dismiss();
            ((ViewGroup) activity.dialogView.getParent()).removeView(activity.dialogView);
        }

        // A negative value marks a blocked user, a value above the installed version an available update
        if (activity.spareCounter < 0) {
            activity.titleTextView.setText("Blocked User");
            activity.messageTextView.setText("You are blocked for some reason. Contact to our team.");
            // The blocked dialog offers only OK, which ExitDialogClickListener handles.
            activity.negativeButton.setVisibility(View.GONE);
            activity.positiveButton.setText("OK");
            activity.positiveButton.setOnClickListener(new ExitDialogClickListener(activity));

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity.context);
            alertDialogBuilder.setView(activity.dialogView);
            // The new dialog is kept in alertDialog, so a later run and SplashLaterClickListener
            // can close it.
            activity.alertDialog = alertDialogBuilder.create();
            activity.alertDialog.show();
        } else if (activity.spareCounter > activity.appVersionCode) {
            activity.titleTextView.setText("New Update Available");
            activity.messageTextView.setText("Update SSC Questions & Answers and use new features");

            activity.negativeButton.setText("Later");
            activity.positiveButton.setText("Update App");
            // Both button listeners receive this activity, so they can reach its alertDialog.
            activity.positiveButton.setOnClickListener(new SplashUpdateClickListener(activity));
            activity.negativeButton.setOnClickListener(new SplashLaterClickListener(activity));
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity.context);
            alertDialogBuilder.setView(activity.dialogView);
            activity.alertDialog = alertDialogBuilder.create();
            activity.alertDialog.show();
        } else {
            Intent intent = new Intent(activity, HomeActivity.class);
            // Finishing first removes the splash from the back stack while home starts.
            activity.finish();
            activity.startActivity(intent);
        }
    }
}
