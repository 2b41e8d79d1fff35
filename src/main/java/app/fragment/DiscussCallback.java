/*
 * Handles the server's reply to posting a new discussion question for a DiscussFragment, reading
 * that fragment's session, list, adapter, message helper and progress dialog directly, so all of
 * these must be set before the reply arrives. A result of "1" turns the reply into a DiscussItem
 * placed at the top of the fragment's list. Any other result, a parse error or a failure shows a
 * message instead. The progress dialog is dismissed in every case.
 */
package app.fragment;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.models.DiscussItem;
import app.utils.ResponseCallback;

public class DiscussCallback implements ResponseCallback {

    public final DiscussFragment discussFragment;
    public final String question;

    public DiscussCallback(DiscussFragment discussFragment, String question) {
        this.discussFragment = discussFragment;
        this.question = question;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (object.getString("result").equals("1")) {
                // The server supplies the id and date, and the user id and name come from the
                // fragment's login session. The item starts with "0" and an empty list.
                DiscussItem item = new DiscussItem(object.getString("id"),
                        discussFragment.loginSession.getUserDetails().get("userid"),
                        discussFragment.loginSession.getUserDetails().get("name"),
                        object.getString("date"),
                        question,
                        "0",
                        new ArrayList<>());
                discussFragment.discussions.add(0, item);
                // If the new item is now the only one, the fragment's loadDiscussions is called
                // instead of an insert notification. Otherwise row 0 is announced as newly
                // inserted.
                if (discussFragment.discussions.size() == 1) {
                    discussFragment.loadDiscussions();
                } else {
                    discussFragment.discussAdapter.notifyItemRangeInserted(0, 1);
                }
                discussFragment.messageHelper.showMessage(discussFragment.rootLayout, "Successfully submit discuss query");
            } else {
                discussFragment.messageHelper.showMessage(discussFragment.rootLayout, "Error come. Please try again.");
            }


        } catch (JSONException e) {
            e.printStackTrace();
            discussFragment.messageHelper.showMessage(discussFragment.rootLayout, "Error come. Please try again.");
        }

        discussFragment.progressDialog.dismiss();
    }

    @Override
    public void onFailure(String message) {
        discussFragment.progressDialog.dismiss();
        discussFragment.messageHelper.showMessage(discussFragment.rootLayout, message);
    }
}
