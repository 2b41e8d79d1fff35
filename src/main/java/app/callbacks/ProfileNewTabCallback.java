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
            TabLayout.g_2 discussTab = activity.tabLayout.b(0);
            TabLayout.g_2 commentTab = activity.tabLayout.b(1);
            TabLayout.g_2 examTab = activity.tabLayout.b(2);
            if (discussTab != null) {
                discussTab.a("Discusses(" + jsonObject.getString("discuss_count") + ")");
            }
            if (commentTab != null) {
                commentTab.a("Comments(" + jsonObject.getString("comment_count") + ")");
            }
            if(examTab != null) {
                examTab.a("Exams(" +jsonObject.getString("exam_count") + ")");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onFailure("Error come. Please try again.");
        }
        activity.progressDialog.dismiss();
    }
}
