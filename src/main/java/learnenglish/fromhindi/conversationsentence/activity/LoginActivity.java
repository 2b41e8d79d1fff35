/*
 * Logs a user in with a mobile number and password. onCreate sets up the toolbar and views, starts
 * fetching the Firebase messaging token in the background, and wires three controls. The login
 * button validates the input and posts it with the token to the server, handing the reply to
 * LoginCallback. The sign-up and forgot links forward the launch extras to their screens and close
 * this one. isExpired is a static helper that checks the start and end dates stored in the
 * session.
 */
package learnenglish.fromhindi.conversationsentence.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import app.callbacks.LoginCallback;
import app.utils.ApiClient;
import app.utils.ApiRequest;
import app.utils.SessionManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import app.dialogs.ProgressHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import learnenglish.fromhindi.conversationsentence.R;

public class LoginActivity extends AppCompatActivity {
    public Context context;
    public AppCompatEditText mobileInput, passwordInput;
    public ApiClient appUtils;
    public String mobileNumber, password;
    public ProgressDialog progressDialog;
    public RelativeLayout rootLayout;
    public SessionManager sessionManager;
    /**
     * Stays empty until the token task succeeds, so a login sent before then, or after a token
     * failure, carries an empty tokenid.
     */
    public String fcmToken = "";

    /**
     * Accepts an optional +91 prefix with an optional dash or space, an optional 0, then a digit
     * from 6 to 9 and nine more digits.
     */
    public String mobilePattern = "^(\\+91[\\-\\s]?)?[0]?[6789]\\d{9}$";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_login);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Login");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.context = this;
        this.progressDialog = ProgressHelper.create(this);
        this.appUtils = new ApiClient();
        this.rootLayout = (RelativeLayout) findViewById(R.id.rlRoot);
        this.sessionManager = new SessionManager(this.context);
        this.mobileInput = (AppCompatEditText) findViewById(R.id.etMobile);
        this.passwordInput = (AppCompatEditText) findViewById(R.id.etPassword);
        // Fetches the messaging token that is sent along with the login request.
        Task<InstanceIdResult> instanceId = FirebaseInstanceId.getInstance().getInstanceId();
        // The listener is run on the main thread, the same thread as the click handler that reads
        // fcmToken.
        OnCompleteListener<InstanceIdResult> tokenListener = new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    Log.e("Token Error", "getInstanceId failed", task.getException());
                    return;
                }
                fcmToken = task.getResult().getToken();
            }
        };
        instanceId.addOnCompleteListener(TaskExecutors.MAIN_THREAD, tokenListener);
        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText focusView;
                mobileNumber = mobileInput.getText().toString();
                password = passwordInput.getText().toString();
                // With the length check of 10, only a bare number starting with 6 to 9 can pass
                // the regex. Example: "9876543210" passes; "09876543210" has 11 characters and
                // fails; "5876543210" fails the regex.
                if (mobileNumber.isEmpty() || mobileNumber.length() != 10 || !mobileNumber.matches(mobilePattern)) {
                    mobileInput.setError("Enter Valid Mobile Number");
                    focusView = mobileInput;
                } else if (!password.isEmpty()) {
                    // The params start from RequestUtils.createParams, which is given the progress
                    // dialog, and then get the three login fields.
                    HashMap<String, String> params = app.utils.RequestUtils.createParams(progressDialog);
                    params.put("mobile_no", mobileNumber);
                    params.put("password", password);
                    params.put("tokenid", fcmToken);
                    new ApiRequest(context, "https://appserver.example/spokenenglish/mobileapp/loginUser", params, new LoginCallback(LoginActivity.this)).execute();
                    // Returning skips the focus request, which runs only after a validation error.
                    return;
                } else {
                    passwordInput.setError("Enter Password");
                    focusView = passwordInput;
                }
                // Moves focus to whichever field got the error.
                focusView.requestFocus();
            }
        });
        findViewById(R.id.txtSignup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, SignupActivity.class);
                // The launching intent must carry a "menu" extra, because equalsIgnoreCase is
                // called on it. The category, category_name and type extras are copied only when
                // menu is not "98", "discuss" or "profile", ignoring case.
                intent.putExtra("menu", getIntent().getStringExtra("menu"));
                if (!getIntent().getStringExtra("menu").equalsIgnoreCase("98") && !getIntent().getStringExtra("menu").equalsIgnoreCase("discuss") && !getIntent().getStringExtra("menu").equalsIgnoreCase("profile")) {
                    intent.putExtra("category", getIntent().getStringExtra("category"));
                    intent.putExtra("category_name", getIntent().getStringExtra("category_name"));
                    intent.putExtra("type", getIntent().getStringExtra("type"));
                }
                // This screen is finished before the next one starts, so back from sign-up does
                // not return here.
                finish();
                startActivity(intent);
            }
        });
        findViewById(R.id.txtForgot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ForgotActivity.class);
                intent.putExtra("menu", getIntent().getStringExtra("menu"));
                // Same forwarding rule as the sign-up link.
                if (!getIntent().getStringExtra("menu").equalsIgnoreCase("98") && !getIntent().getStringExtra("menu").equalsIgnoreCase("discuss") && !getIntent().getStringExtra("menu").equalsIgnoreCase("profile")) {
                    intent.putExtra("category", getIntent().getStringExtra("category"));
                    intent.putExtra("category_name", getIntent().getStringExtra("category_name"));
                    intent.putExtra("type", getIntent().getStringExtra("type"));
                }
                finish();
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    // True unless today lies between the stored start and end dates.
    public static boolean isExpired(LoginActivity loginActivity) {
        // Starts as true, so the result is expired unless the dates are parsed and today falls
        // inside them.
        boolean isExpiredDate = true;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Date startDate = sdf.parse(loginActivity.sessionManager.getUserDetails().get("start_date"));
            // Formatting and reparsing today drops the time of day, so the comparison is by
            // calendar day and both bounds are inclusive.
            Date systemDate = sdf.parse(sdf.format(new Date()));
            Date endDate = sdf.parse(loginActivity.sessionManager.getUserDetails().get("end_date"));
            // Example: on the end date itself, compareTo gives 0, which is not above 0, so the
            // result is false; one day later it is true.
            if (systemDate.compareTo(startDate) < 0 || systemDate.compareTo(endDate) > 0) {
                isExpiredDate = true;
            } else {
                isExpiredDate = false;
            }
            return isExpiredDate;
        } catch (ParseException e) {
            e.printStackTrace();
            // A stored date that cannot be parsed counts as expired.
            return true;
        }
    }
}
