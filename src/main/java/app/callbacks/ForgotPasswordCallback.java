/*
 * Handles the reply to a mobile-number check on the forgot-password screen. The JSON "result"
 * field picks the outcome: "-1" says the number is not registered, "1" swaps the verify layout for
 * the verified one, and other values change no view. Success and failure both close the progress
 * dialog.
 */
package app.callbacks;

import android.view.View;

import learnenglish.fromhindi.conversationsentence.activity.ForgotActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordCallback implements app.utils.ResponseCallback {

    public final ForgotActivity activity;

    public ForgotPasswordCallback(ForgotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String message) {
        activity.progressDialog.dismiss();
        activity.apiClient.showMessage(activity.rootLayout, message);
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);

            if (jsonObject.getString("result").equals("-1")) {
                activity.apiClient.showMessage(activity.rootLayout, "You are not registered with this mobile number.");
            } else if (jsonObject.getString("result").equals("1")) {
                activity.verifyMobileLayout.setVisibility(View.GONE);
                activity.verifiedMobileLayout.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed reply takes the same path as a failed request, showing its message
            // through apiClient.
            onFailure("Error come. Please try again.");
        }

        activity.progressDialog.dismiss();
    }
}
