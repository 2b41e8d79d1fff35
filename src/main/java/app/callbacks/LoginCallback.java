/*
 * Handles the login reply. It checks the JSON "result" code, stores the returned user in the
 * session, and then picks the next screen from the "menu" extra the login screen was opened with.
 * Codes "-1" and "-2" only show a message, and any other code does nothing beyond closing the
 * progress dialog. After success the login screen finishes and the chosen screen starts.
 */
package app.callbacks;

import android.content.Intent;

import learnenglish.fromhindi.conversationsentence.activity.ExamInstructionActivity;
import learnenglish.fromhindi.conversationsentence.activity.HomeActivity;
import learnenglish.fromhindi.conversationsentence.activity.LoginActivity;
import learnenglish.fromhindi.conversationsentence.activity.MockInstructionActivity;
import learnenglish.fromhindi.conversationsentence.activity.PaymentActivity;
import learnenglish.fromhindi.conversationsentence.activity.PostActivity;
import learnenglish.fromhindi.conversationsentence.activity.ProfileNewActivity;
import learnenglish.fromhindi.conversationsentence.activity.QuizInstructionActivity;
import learnenglish.fromhindi.conversationsentence.activity.VideoListActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginCallback implements app.utils.ResponseCallback {

    public final LoginActivity activity;

    public LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String message) {
        activity.progressDialog.dismiss();
        activity.appUtils.showMessage(activity.rootLayout, message);
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);

            // The "result" field is read again in each branch. If the field is missing,
            // JSONException is thrown and the reply ends in onFailure.
            if (jsonObject.getString("result").equals("-1")) {
                activity.appUtils.showMessage(activity.rootLayout, "Wrong Mobile No. Or Password.");
            } else if (jsonObject.getString("result").equals("-2")) {
                activity.appUtils.showMessage(activity.rootLayout, "Your account is blocked. Contact to our team.");
            } else if (jsonObject.getString("result").equals("1")) {
                JSONObject dataObject = jsonObject.getJSONObject("data");

                String userId = dataObject.getString("id");
                String name = dataObject.getString("name");
                String mobile = dataObject.getString("mobile_no");
                String email = dataObject.getString("email");
                String userType = dataObject.getString("user_type");
                String startDate = dataObject.getString("start_date");
                String endDate = dataObject.getString("end_date");

                // The user is saved before the routing below, because the "98" branch reads it
                // back through getUserDetails and LoginActivity.isExpired.
                activity.sessionManager.saveUser(userId, name, mobile, email, userType, startDate, endDate);

                Intent intent;
                // The outer checks ignore case, but the inner ones do not. For example, "Discuss"
                // reaches the home branch, "3" opens the quiz instructions, and an unmatched value
                // such as "7" falls through to the video list.
                if(!activity.getIntent().getStringExtra("menu").equalsIgnoreCase("98")&&
                        !activity.getIntent().getStringExtra("menu").equalsIgnoreCase("discuss")
                        &&!activity.getIntent().getStringExtra("menu").equalsIgnoreCase("profile")){
                    if(activity.getIntent().getStringExtra("menu").equals("2")) {
                        intent = new Intent(activity, PostActivity.class);
                    }else  if(activity.getIntent().getStringExtra("menu").equals("3")) {
                        intent = new Intent(activity, QuizInstructionActivity.class);
                    }  else  if(activity.getIntent().getStringExtra("menu").equals("4")) {
                        intent = new Intent(activity, ExamInstructionActivity.class);
                    } else  if(activity.getIntent().getStringExtra("menu").equals("15")) {
                        intent = new Intent(activity, MockInstructionActivity.class);
                    } else {
                        intent = new Intent(activity, VideoListActivity.class);
                    }
                    // The content screens receive the category, category_name and type extras
                    // unchanged from the login screen's own intent.
                    intent.putExtra("category", activity.getIntent().getStringExtra("category"));
                    intent.putExtra("category_name", activity.getIntent().getStringExtra("category_name"));
                    intent.putExtra("type", activity.getIntent().getStringExtra("type"));
                } else if(activity.getIntent().getStringExtra("menu").equalsIgnoreCase("discuss")){
                    intent = new Intent(activity, HomeActivity.class);
                    intent.putExtra("from", "discuss");
                } else if(activity.getIntent().getStringExtra("menu").equalsIgnoreCase("profile")){
                    intent = new Intent(activity, ProfileNewActivity.class);
                } else {
                    // This branch is reached only for menu "98". A stored type of "0" goes to
                    // payment; otherwise payment is shown only when isExpired reports true, and
                    // home is shown when it does not. Both payment routes pass "menu" "98" on.
                    if(((String)activity.sessionManager.getUserDetails().get("type")).equals("0")) {
                        intent = new Intent(activity.context, PaymentActivity.class);
                        intent.putExtra("menu", "98");
                    } else {
                        if(LoginActivity.isExpired(activity)) {
                            intent = new Intent(activity.context, PaymentActivity.class);
                            intent.putExtra("menu", "98");
                        } else {
                            intent = new Intent(activity.context, HomeActivity.class);
                        }
                    }
                }
                // Finishing first removes the login screen, so pressing back from the next screen
                // does not return to the form.
                activity.finish();
                activity.startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed reply is reported like a failed request, through appUtils.showMessage.
            onFailure("Error come. Please try again.");
        }

        activity.progressDialog.dismiss();
    }
}
