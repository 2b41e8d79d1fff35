/*
 * Password recovery screen. It checks the typed mobile number, then sends it in a request whose
 * result ForgotPasswordCallback handles. Back and the up arrow both rebuild a LoginActivity intent
 * from the extras this screen was opened with, so the user always lands on a fresh login screen.
 */
package learnenglish.fromhindi.conversationsentence.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import app.callbacks.ForgotPasswordCallback;
import app.dialogs.ProgressHelper;
import app.utils.ApiClient;
import app.utils.ApiRequest;
import app.utils.RequestUtils;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import learnenglish.fromhindi.conversationsentence.R;

/**
 * Asks for the registered mobile number; on success the password goes to it and
 * verifiedMobileLayout replaces the form (ForgotPasswordCallback).
 */
public class ForgotActivity extends AppCompatActivity {
    public Context context;
    public AppCompatEditText mobileInput;
    /**
     * Set on every submit before validation, so it holds whatever was last typed, valid or not.
     */
    public String mobileNumber;
    public ApiClient apiClient;
    public ProgressDialog progressDialog;
    public RelativeLayout rootLayout;
    /**
     * verifyMobileLayout holds the form; verifiedMobileLayout is the view that replaces it after a
     * successful request.
     */
    public LinearLayout verifyMobileLayout, verifiedMobileLayout;

    /**
     * Same rule as LoginActivity: with the length fixed at 10, a bare number starting 6 to 9.
     */
    public String mobilePattern = "^(\\+91[\\-\\s]?)?[0]?[6789]\\d{9}$";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Forgot Password");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.context = this;
        this.progressDialog = ProgressHelper.create(this);
        this.apiClient = new ApiClient();
        this.rootLayout = (RelativeLayout) findViewById(R.id.rlRoot);
        this.verifyMobileLayout = (LinearLayout) findViewById(R.id.verifyMobileLayout);
        this.verifiedMobileLayout = (LinearLayout) findViewById(R.id.verifiedMobileLayout);
        this.mobileInput = (AppCompatEditText) findViewById(R.id.etMobile);
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mobileNumber = mobileInput.getText().toString();
                // Worked cases: a ten-digit number starting 9 passes; one starting 5 or 0 fails
                // the pattern; a +91 or leading-0 form fits the pattern but is longer than 10
                // characters, so the length check rejects it.
                if (mobileNumber.isEmpty() || mobileNumber.length() != 10 || !mobileNumber.matches(mobilePattern)) {
                    // The error is shown on the field and focus moves there; nothing is sent.
                    mobileInput.setError("Enter Valid Mobile Number");
                    mobileInput.requestFocus();
                } else {
                    HashMap<String, String> params = RequestUtils.createParams(progressDialog);
                    params.put("mobile_no", mobileNumber);
                    new ApiRequest(context, "http://api.example/spokenenglish/mobileapp/forgotPassword", params, new ForgotPasswordCallback(ForgotActivity.this)).execute();
                }
            }
        });
    }

    /**
     * LoginActivity finished itself to open this screen, so back returns to it with the same
     * extras it passed here.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ForgotActivity.this, LoginActivity.class);
        intent.putExtra("menu", getIntent().getStringExtra("menu"));
        // For the menus "98", "discuss" and "profile" only menu is forwarded; any other menu value
        // also forwards category, category_name and type.
        if (!getIntent().getStringExtra("menu").equalsIgnoreCase("98") && !getIntent().getStringExtra("menu").equalsIgnoreCase("discuss") && !getIntent().getStringExtra("menu").equalsIgnoreCase("profile")) {
            intent.putExtra("category", getIntent().getStringExtra("category"));
            intent.putExtra("category_name", getIntent().getStringExtra("category_name"));
            intent.putExtra("type", getIntent().getStringExtra("type"));
        }
        // finish takes this screen off the stack, so the login screen opened next does not sit
        // above it.
        finish();
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow takes the same path as back, so it too opens a new login screen.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
