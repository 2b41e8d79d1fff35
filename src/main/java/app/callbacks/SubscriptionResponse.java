/*
 * Handles the server's reply to saving a subscription. On "1", it saves type "1" and the start and
 * end dates in the session, then leaves PaymentActivity for the screen named by the incoming
 * "menu" extra and forwards the category extras. Any other reply, or a failed request, shows an
 * error through PaymentActivity.showError. The dates are the ones PaymentCallback computed and
 * sent, so the saved session matches the request.
 */
package app.callbacks;

import android.content.Intent;

import app.utils.ResponseCallback;
import app.utils.SessionManager;
import learnenglish.fromhindi.conversationsentence.activity.ExamInstructionActivity;
import learnenglish.fromhindi.conversationsentence.activity.HomeActivity;
import learnenglish.fromhindi.conversationsentence.activity.MockInstructionActivity;
import learnenglish.fromhindi.conversationsentence.activity.PaymentActivity;
import learnenglish.fromhindi.conversationsentence.activity.PostActivity;
import learnenglish.fromhindi.conversationsentence.activity.QuizInstructionActivity;
import learnenglish.fromhindi.conversationsentence.activity.VideoListActivity;

public class SubscriptionResponse implements ResponseCallback {

    public final PaymentActivity activity;
    public final String startDate;
    public final String endDate;

    public SubscriptionResponse(PaymentActivity activity, String startDate, String endDate) {
        this.activity = activity;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public void onSuccess(String result) {
        if (result.equalsIgnoreCase("1")) {
            SessionManager sessionManager = activity.sessionManager;
            sessionManager.editor.putString("type", "1");
            sessionManager.editor.putString("start_date", startDate);
            sessionManager.editor.putString("end_date", endDate);
            sessionManager.editor.commit();
            Intent intent;
            // The "menu" extra tells which screen to continue to after paying
            if (activity.getIntent().getStringExtra("menu").equals("98")) {
                intent = new Intent(activity, HomeActivity.class);
            } else {
                if (activity.getIntent().getStringExtra("menu").equals("2")) {
                    intent = new Intent(activity, PostActivity.class);
                } else if (activity.getIntent().getStringExtra("menu").equals("3")) {
                    intent = new Intent(activity, QuizInstructionActivity.class);
                } else if (activity.getIntent().getStringExtra("menu").equals("4")) {
                    intent = new Intent(activity, ExamInstructionActivity.class);
                } else if (activity.getIntent().getStringExtra("menu").equals("15")) {
                    intent = new Intent(activity, MockInstructionActivity.class);
                } else {
                    intent = new Intent(activity, VideoListActivity.class);
                }
                // Only the screens other than home receive category, category_name and type,
                // copied unchanged from the intent that opened PaymentActivity.
                intent.putExtra("category", activity.getIntent().getStringExtra("category"));
                intent.putExtra("category_name", activity.getIntent().getStringExtra("category_name"));
                intent.putExtra("type", activity.getIntent().getStringExtra("type"));
            }
            // PaymentActivity is finished first, so pressing Back from the next screen skips the
            // payment screen.
            activity.finish();
            activity.startActivity(intent);
        } else {
            PaymentActivity.showError(activity, "Some error occured. Contact to our team.");
        }
        activity.progressDialog.dismiss();
    }

    @Override
    public void onFailure(String error) {
        activity.progressDialog.dismiss();
        PaymentActivity.showError(activity, error);
    }
}
