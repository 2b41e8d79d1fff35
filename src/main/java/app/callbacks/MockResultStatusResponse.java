/*
 * Handles the server's reply about a mock result. "1" reveals the result scroll view and the
 * solution button and draws the chart; "0" shows a generic error.
 */
package app.callbacks;

import android.view.View;

import app.utils.ResponseCallback;
import learnenglish.fromhindi.conversationsentence.R;
import learnenglish.fromhindi.conversationsentence.activity.MockResultActivity;

public class MockResultStatusResponse implements ResponseCallback {

    public final MockResultActivity activity;

    public MockResultStatusResponse(MockResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // Any reply other than "1" or "0" changes nothing on screen except dismissing the progress
        // dialog.
        if (result.equals("1")) {

            activity.findViewById(R.id.nsvResult).setVisibility(View.VISIBLE);
            activity.viewSolutionButton.setVisibility(View.VISIBLE);
            activity.populateChart();

        } else if (result.equals("0")) {
            activity.errorTextView.setText("Some error arrived");
        }
        activity.progressDialog.dismiss();
    }

    @Override
    public void onFailure(String error) {
        activity.progressDialog.dismiss();

        activity.errorTextView.setText(error);
    }
}
