/*
 * Shows the signed-in user's profile under a collapsing app bar with tabs. onCreate takes the user
 * id, name, mobile and email from SessionManager and shows the last three at once. It attaches a
 * ViewPager backed by ScreenPagerAdapter to the TabLayout, then sends a getUserData request for
 * that id. The request's result goes to ProfileTabCallback, and the app bar's scroll offsets go to
 * ProfileTitleOffsetListener; both receive this activity. The fields are public, and both helpers
 * hold a reference to the activity.
 */
package learnenglish.fromhindi.conversationsentence.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import app.utils.RequestUtils;
import app.dialogs.ProgressHelper;

import app.callbacks.ProfileTabCallback;
import app.callbacks.ProfileTitleOffsetListener;
import app.adapters.ScreenPagerAdapter;
import app.utils.ApiClient;
import app.utils.ApiRequest;
import app.utils.SessionManager;

import java.util.HashMap;

import learnenglish.fromhindi.conversationsentence.R;

public class ProfileActivity extends AppCompatActivity {
    public Context context;
    public Toolbar toolbar;
    public CoordinatorLayout coordinatorLayout;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public SessionManager sessionManager;
    public ProgressDialog progressDialog;
    public String userId, userName, mobile, email;
    public ApiClient userHelper;
    public CollapsingToolbarLayout collapsingToolbar;
    public AppBarLayout appBarLayout;
    public AppCompatTextView userNameText;
    public AppCompatTextView mobileText;
    public AppCompatTextView emailText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow is enabled only when the support action bar exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        context = this;
        // The dialog is created before the request parameters because RequestUtils.createParams
        // takes it as an argument.
        progressDialog = ProgressHelper.create(this);
        coordinatorLayout = (CoordinatorLayout)findViewById(R.id.coordinator);
        userHelper = new ApiClient();
        sessionManager = new SessionManager(context);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        appBarLayout = (AppBarLayout)findViewById(R.id.appBarLayout);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        userNameText = (AppCompatTextView)findViewById(R.id.txtUserName);
        mobileText = (AppCompatTextView)findViewById(R.id.txtMobile);
        emailText = (AppCompatTextView)findViewById(R.id.txtEmail);

        // getUserDetails is called once per key. A missing key gives null, which TextView.setText
        // shows as empty text.
        userId = sessionManager.getUserDetails().get("userid");
        userName = sessionManager.getUserDetails().get("name");
        mobile = sessionManager.getUserDetails().get("mobile");
        email = sessionManager.getUserDetails().get("email");
        userNameText.setText(userName);
        mobileText.setText(mobile);
        emailText.setText(email);

        // The listener is handed the activity itself rather than single views.
        appBarLayout.addOnOffsetChangedListener(new ProfileTitleOffsetListener(ProfileActivity.this));
        ScreenPagerAdapter adapter = new ScreenPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // setupWithViewPager is called after setAdapter so the tabs are built from the adapter's
        // pages.
        tabLayout.setupWithViewPager(viewPager);
        // The parameter map starts from createParams and gains only "userid". The request is built
        // last, once every view and the pager are in place.
        HashMap<String,String> requestUrlParams = RequestUtils.createParams(progressDialog);
        requestUrlParams.put("userid", userId);
        ApiRequest apiRequest = new ApiRequest(context,
                "http://api-host.example/spokenenglish/mobileapp/getUserData", requestUrlParams,
                new ProfileTabCallback(ProfileActivity.this));
        apiRequest.execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is the up arrow, and it behaves like the back key. The superclass result is
        // returned for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
