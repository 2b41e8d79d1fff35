/*
 * Reads the discuss, comment and exam counts from a JSON reply and writes them into the titles of
 * the first three tabs of ProfileNewActivity; for example, a discuss_count of "4" gives
 * "Discusses(4)". A missing key or bad JSON goes to onFailure, which dismisses the progress dialog
 * and shows the message through userHelper.
 */
package app.callbacks;

import com.google.android.material.tabs.TabLayout;

import learnenglish.fromhindi.conversationsentence.activity.ProfileNewActivity;

import app.utils.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileNewTabCallback implements ResponseCallback {
    public final ProfileNewActivity activity;

    public ProfileNewTabCallback(ProfileNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String message) {
        activity.progressDialog.dismiss();
        activity.userHelper.showMessage(activity.rootLayout, message);
    }

    @Override
    public void onSuccess(String stringResponse) {
        try {
            JSONObject jsonObject = new JSONObject(stringResponse);
            // getTabAt returns null when the layout has fewer tabs than the index, so each title
            // below is set only if its tab exists.
            TabLayout.Tab discussTab = activity.tabLayout.getTabAt(0);
            TabLayout.Tab commentTab = activity.tabLayout.getTabAt(1);
            TabLayout.Tab examTab = activity.tabLayout.getTabAt(2);
            if (discussTab != null) {
                discussTab.setText("Discusses(" + jsonObject.getString("discuss_count") + ")");
            }
            // Titles are set in order, so if a later count is missing, the tabs already renamed
            // keep their new text while the error is shown.
            if (commentTab != null) {
                commentTab.setText("Comments(" + jsonObject.getString("comment_count") + ")");
            }
            if(examTab != null) {
                examTab.setText("Exams(" +jsonObject.getString("exam_count") + ")");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // After this the dialog is dismissed again below, which has no further visible effect
            // once it is closed.
            onFailure("Error come. Please try again.");
        }
        activity.progressDialog.dismiss();
    }
}
