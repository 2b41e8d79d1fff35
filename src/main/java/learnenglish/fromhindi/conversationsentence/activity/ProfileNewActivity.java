/*
 * Shows the same session-based profile as ProfileActivity, but in a flat layout under a toolbar
 * titled "Profile", with no collapsing app bar or offset listener. onCreate reads the user id,
 * name, mobile and email from SessionManager, shows the last three, and wires a
 * ScreenPagerAdapter-backed ViewPager to the tabs. It then sends a getUserData request for that
 * user id, with ProfileNewTabCallback receiving the result and this activity.
 */
package learnenglish.fromhindi.conversationsentence.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;

import app.utils.RequestUtils;
import app.dialogs.ProgressHelper;

import app.callbacks.ProfileNewTabCallback;
import app.adapters.ScreenPagerAdapter;
import app.utils.ApiClient;
import app.utils.ApiRequest;
import app.utils.SessionManager;

import java.util.HashMap;

import learnenglish.fromhindi.conversationsentence.R;

public class ProfileNewActivity extends AppCompatActivity {
    public Context context;
    public RelativeLayout rootLayout;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public SessionManager sessionManager;
    public ProgressDialog progressDialog;
    public String userId, userName, mobile, email;
    public ApiClient userHelper;
    public AppCompatTextView userNameText;
    public AppCompatTextView mobileText;
    public AppCompatTextView emailText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_new);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here without a null check.
        getSupportActionBar().setTitle("Profile");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        context = this;
        progressDialog = ProgressHelper.create(this);
        rootLayout = (RelativeLayout)findViewById(R.id.rlRoot);
        userHelper = new ApiClient();
        sessionManager = new SessionManager(context);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        userNameText = (AppCompatTextView)findViewById(R.id.txtUserName);
        mobileText = (AppCompatTextView)findViewById(R.id.txtMobile);
        emailText = (AppCompatTextView)findViewById(R.id.txtEmail);

        // Each of the four values comes from a separate getUserDetails call. A missing key shows
        // as empty text.
        userId = sessionManager.getUserDetails().get("userid");
        userName = sessionManager.getUserDetails().get("name");
        mobile = sessionManager.getUserDetails().get("mobile");
        email = sessionManager.getUserDetails().get("email");
        userNameText.setText(userName);
        mobileText.setText(mobile);
        emailText.setText(email);

        ScreenPagerAdapter adapter = new ScreenPagerAdapter(getSupportFragmentManager());
        // The adapter is set before setupWithViewPager so the tabs mirror its pages.
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // The progress dialog goes into createParams, and the only key added is the session's user
        // id. The request is built after every view is ready.
        HashMap<String,String> requestUrlParams = RequestUtils.createParams(progressDialog);
        requestUrlParams.put("userid", userId);
        ApiRequest apiRequest = new ApiRequest(context,
                "http://api-host.example/spokenenglish/mobileapp/getUserData", requestUrlParams,
                new ProfileNewTabCallback(ProfileNewActivity.this));
        apiRequest.execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like back. The superclass result is always returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
