/*
 * Reacts to the raw string reply of a request made for the exam result screen. "1" reveals the
 * result views and builds the chart, "0" shows an error text, and the progress dialog is closed
 * afterwards.
 */
package app.callbacks;

import android.view.View;

import learnenglish.fromhindi.conversationsentence.R;
import learnenglish.fromhindi.conversationsentence.activity.ExamResultActivity;

public class ExamResultCallback implements app.utils.ResponseCallback {

    public final ExamResultActivity activity;

    public ExamResultCallback(ExamResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String message) {
        activity.progressDialog.dismiss();
        activity.errorTextView.setText(message);
    }

    @Override
    public void onSuccess(String result) {
        // These are plain string comparisons, so a reply such as "1\n" matches neither branch and
        // only closes the dialog.
        if (result.equals("1")) {
            activity.findViewById(R.id.nsvResult).setVisibility(View.VISIBLE);
            activity.solutionButton.setVisibility(View.VISIBLE);

            activity.setupChart();
        } else if (result.equals("0")) {
            activity.errorTextView.setText("Some error arrived");
        }
        activity.progressDialog.dismiss();
    }
}
