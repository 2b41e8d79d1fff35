/*
 * Click handler for the send button in the discussion question dialog: it reads the typed question
 * from its DiscussFragment's fields, closes the dialog, and submits the question with the
 * logged-in user's id, handing the response to DiscussCallback.
 */
package app.fragment;

import android.view.View;

import java.util.HashMap;

import app.utils.ApiRequest;
import app.utils.RequestUtils;

public class SendDiscussClickListener implements View.OnClickListener {

    public final DiscussFragment fragment;

    @Override
    public void onClick(View v) {

        String question = fragment.questionInput.getText().toString();

        // Only a zero-length string is rejected; a question of spaces passes.
        if (!question.isEmpty()) {
            // Once the dialog is cancelled, a second tap sends nothing, so each dialog submits at
            // most once.
            if (fragment.questionDialog.isShowing()) {
                fragment.questionDialog.cancel();

                HashMap<String, String> params = RequestUtils.createParams(fragment.progressDialog);
                // The user id comes from the stored session, which the add button checked before
                // opening this dialog.
                params.put("userid", fragment.loginSession.getUserDetails().get("userid"));
                params.put("question", question);

                new ApiRequest(fragment.context, "http://app.example/spokenenglish/mobileapp/submitDiscuss", params, new DiscussCallback(fragment, question)).execute();
            }
        }else{
            fragment.messageHelper.showMessage(fragment.rootLayout, "Please write a discuss query");
        }
    }

    public SendDiscussClickListener(final DiscussFragment fragment) {
        this.fragment = fragment;
    }
}
