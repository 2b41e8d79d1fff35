/*
 * Handles the upvote API reply. On "1", the stored count plus one is shown in the row's view. "-1"
 * and "0" are logged as errors, any other response is ignored, and failures are only logged.
 */
package app.adapters;

import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import app.utils.ResponseCallback;

public class UpvoteCallback implements ResponseCallback {
    public final String upvoteCount;
    public final AppCompatTextView countView;

    public UpvoteCallback(DiscussAdapter adapter, String upvoteCount, AppCompatTextView countView) {
        this.upvoteCount = upvoteCount;
        this.countView = countView;
    }

    @Override
    public void onFailure(String error) {
        Log.e("errorUpvotes", error);
    }

    @Override
    public void onSuccess(String response) {
        String msg;
        if (response.equals("1")) {
            // upvoteCount must be integer text; for example, "7" is displayed as "8".
            int count = Integer.parseInt(this.upvoteCount) + 1;
            this.countView.setText(String.valueOf(count));
        } else {
            if (response.equals("-1")) msg = "Already give upvote by you.";
            else if (response.equals("0")) msg = "Error come. Please try again.";
            else return;
            Log.e("errorUpvotes", msg);
        }
    }
}
