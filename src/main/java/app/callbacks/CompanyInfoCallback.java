/*
 * Shows server-supplied HTML in CompanyInfoActivity's WebView, or the failure message in a long
 * snackbar; both paths close the activity's progress dialog.
 */
package app.callbacks;

import com.google.android.material.snackbar.Snackbar;

import learnenglish.fromhindi.conversationsentence.activity.CompanyInfoActivity;

import app.utils.ResponseCallback;

public class CompanyInfoCallback implements ResponseCallback {
    public final CompanyInfoActivity activity;

    public CompanyInfoCallback(CompanyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String message) {
        activity.progressDialog.dismiss();
        Snackbar.make(activity.rootLayout, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(String response) {
        // With a null base URL the HTML loads as about:blank, so relative links and resources
        // inside it have nothing to resolve against.
        activity.webView.loadDataWithBaseURL(null, response, "text/html","utf-8", null);
        activity.progressDialog.dismiss();
    }
}
