/*
 * Collects a new user's name, mobile number, email and password and checks the fields in order.
 * When all pass, it posts them with the Firebase instance token to the signup endpoint and leaves
 * the reply to SignupCallback. The token is fetched asynchronously in onCreate and stored in
 * tokenId, which the signup click reads later. A link opens LoginActivity and forwards the
 * launching Intent's menu and category extras. isOutsideValidity separately checks today's date
 * against the start and end dates held by SessionManager.
 */
package learnenglish.fromhindi.conversationsentence.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import app.callbacks.SignupCallback;
import app.dialogs.ProgressHelper;
import app.utils.RequestUtils;
import app.utils.ApiRequest;
import app.utils.SessionManager;
import app.utils.ApiClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import learnenglish.fromhindi.conversationsentence.R;

public class SignupActivity extends AppCompatActivity {
    public Context context;
    /**
     * tokenId is replaced only when the token request succeeds, so a signup sent before that, or
     * after a failure, carries the initial value.
     */
    public String mobileNumber, emailAddress, passwordText, fullName, tokenId = "";
    public SessionManager preferences;
    public AppCompatEditText nameInput, mobileInput, emailInput, passwordInput;
    public RelativeLayout rootLayout;
    /**
     * Combined with the exact 10-character check in the click handler, only the bare form passes:
     * a digit from 6 to 9 followed by nine digits, such as "9876543210". An input starting with 0,
     * like "0987654321", fails because the 0 leaves only eight digits after the 9.
     */
    public String mobilePattern = "^(\\+91[\\-\\s]?)?[0]?[6789]\\d{9}$";
    /**
     * One or more letters or spaces, nothing else.
     */
    public String namePattern = "^[a-zA-Z ]+$";
    /**
     * A local part of 1 to 256 listed characters, an @, then a domain label and at least one
     * dot-separated label; the click handler also caps the whole address at 50 characters.
     */
    public String emailPattern = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+";
    public ProgressDialog progressDialog;
    public ApiClient subscriptionStore;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Sign Up");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        context = this;
        progressDialog = ProgressHelper.create(this);
        subscriptionStore = new ApiClient();

        //region Initialize Value
        rootLayout = (RelativeLayout) findViewById(R.id.rlRoot);
        preferences = new SessionManager(this);
        nameInput = (AppCompatEditText) findViewById(R.id.etName);
        mobileInput = (AppCompatEditText) findViewById(R.id.etMobile);
        emailInput = (AppCompatEditText) findViewById(R.id.etEmail);
        passwordInput = (AppCompatEditText) findViewById(R.id.etPassword);
        //endregion


        //region Get Firebase Token Id
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        // On failure tokenId keeps its previous value, and signup is still
                        // allowed.
                        if (!task.isSuccessful()) {
                            Log.e("Token Error", "getInstanceId failed", task.getException());
                            return;
                        }

                        // Get new Instance ID token
                        tokenId = task.getResult().getToken();
                    }
                });
        //endregion


        //region Validate Signup Details
        findViewById(R.id.btnSignup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullName = nameInput.getText().toString();
                mobileNumber = mobileInput.getText().toString();
                emailAddress = emailInput.getText().toString();
                passwordText = passwordInput.getText().toString();

                // Checks run in order and stop at the first bad field, which gets the error text
                // and focus; nothing is sent until all four pass. The name must be 1 to 25
                // characters of letters and spaces.
                if (fullName.isEmpty() || fullName.length() > 25 || !fullName.matches(namePattern)) {
                    nameInput.setError("Enter Your Name");
                    nameInput.requestFocus();
                } else if (mobileNumber.isEmpty() || mobileNumber.length() != 10 || !mobileNumber.matches(mobilePattern)) {
                    mobileInput.setError("Enter Valid Mobile Number");
                    mobileInput.requestFocus();
                } else if (emailAddress.isEmpty() || emailAddress.length() > 50 || !emailAddress.matches(emailPattern)) {
                    emailInput.setError("Enter Valid Email ID");
                    emailInput.requestFocus();
                } else if (passwordText.isEmpty()) {
                    passwordInput.setError("Enter Password");
                    passwordInput.requestFocus();
                } else {
                    HashMap<String, String> params = RequestUtils.createParams(progressDialog);
                    params.put("name", fullName);
                    params.put("email", emailAddress);
                    params.put("mobile_no", mobileNumber);
                    params.put("password", passwordText);
                    // tokenId is read at tap time, so it holds whatever the token callback has set
                    // by then.
                    params.put("tokenid", tokenId);

                    ApiRequest apiRequest = new ApiRequest(context, "https://quizapp.example/spokenenglish/mobileapp/signupUser", params, new SignupCallback(SignupActivity.this));
                    apiRequest.execute();
                }
            }
        });
        //endregion


        //region Open Login Screen
        findViewById(R.id.txtLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SignupActivity.this, LoginActivity.class);
                // The "menu" extra must be present, since equalsIgnoreCase is called on it.
                // category, category_name and type are forwarded only when menu is none of "98",
                // "discuss" or "profile", compared ignoring case.
                intent.putExtra("menu", getIntent().getStringExtra("menu"));

                if (!getIntent().getStringExtra("menu").equalsIgnoreCase("98") && !getIntent().getStringExtra("menu").equalsIgnoreCase("discuss") && !getIntent().getStringExtra("menu").equalsIgnoreCase("profile") ) {
                    intent.putExtra("category", getIntent().getStringExtra("category"));
                    intent.putExtra("category_name", getIntent().getStringExtra("category_name"));
                    intent.putExtra("type", getIntent().getStringExtra("type"));
                }
                // Finishing first removes the signup screen from the back stack, so going back
                // from the login screen does not return here; startActivity still runs afterwards.
                finish();
                startActivity(intent);
            }
        });
        //endregion
    }

    /**
     * Parses start_date and end_date from SessionManager as yyyy-MM-dd, and today's date the same
     * way, which drops the time of day. It returns false only when today falls between the two
     * dates inclusive, so a subscription ending today still counts as valid. If either stored date
     * cannot be parsed, it returns true.
     */
    public static boolean isOutsideValidity(SignupActivity subscription) {
        try {
            SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Date start_dt = myFormat.parse(subscription.preferences.getUserDetails().get("start_date"));
            Date current_dt = myFormat.parse(myFormat.format(new Date()));
            Date end_dt = myFormat.parse(subscription.preferences.getUserDetails().get("end_date"));
            return !(current_dt.compareTo(start_dt) >= 0 && current_dt.compareTo(end_dt) <= 0);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //region Toolbar Navigation Check
        if (id == android.R.id.home) {
            // The up arrow acts as the back key.
            onBackPressed();
        }
        //endregion

        return super.onOptionsItemSelected(item);
    }
}
