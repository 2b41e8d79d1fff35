/*
 * Signs a user in with a Google account and registers them with the server, or sends them on to
 * the mobile sign-up or login screen. onCreate starts fetching the Firebase instance token into
 * tokenId and wires the three buttons. The Google button launches the sign-in intent under request
 * code 9001. onActivityResult copies the account's e-mail and name into fields and calls
 * registerSocialUser, which posts them with the token. The reply is saved through SessionManager,
 * then the launching intent's "menu" extra picks the next screen, with category extras forwarded
 * for content menus.
 */
package learnenglish.fromhindi.conversationsentence.activity;

import android.accounts.Account;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import d.e.b.d.b.a.d.c.i_2;
import d.e.b.d.b.a.d.h_2;

import app.dialogs.ProgressHelper;
import app.utils.ApiClient;
import app.utils.ApiRequest;
import app.utils.ResponseCallback;
import app.utils.SessionManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

import learnenglish.fromhindi.conversationsentence.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialLoginActivity extends AppCompatActivity {
  public RelativeLayout rootLayout;
	/**
	 * Only onActivityResult sets userEmail and userName, from the returned Google account, so both
	 * stay null until a sign-in succeeds; registerSocialUser sends whatever they hold.
	 */
	public String userEmail;
	public String userName;
	public Context context;
	public SessionManager sessionManager;
	public ProgressDialog progressDialog;

	public ApiClient resultHandler;
	/**
	 * Overwritten only when the instance-token task succeeds; registerSocialUser sends the current
	 * value, so a sign-in that finishes before the token arrives sends this initial value.
	 */
	public String tokenId = "";

	/**
	 * Holds the client built by the most recent startGoogleSignIn call; each press of the Google
	 * button replaces it.
	 */
	public GoogleSignInClient signInClient;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(getApplication());

		setContentView(R.layout.activity_social_login);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("Social Login");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		context = this;
		// The same dialog is handed to createParams in registerSocialUser, and both of that
		// request's callbacks dismiss it.
		progressDialog = ProgressHelper.create(this);
		resultHandler = new ApiClient();
		rootLayout = findViewById(R.id.rlRoot);
		sessionManager = new SessionManager(context);

    // fetches the Firebase instance token sent along with the social login
    Task<InstanceIdResult> instanceIdTask = FirebaseInstanceId.getInstance().getInstanceId();
    OnCompleteListener<InstanceIdResult> tokenListener = new OnCompleteListener<InstanceIdResult>() {
      @Override
      public void onComplete(Task<InstanceIdResult> task) {
        // A failed fetch is only logged; tokenId keeps its initial value and sign-in still
        // proceeds.
        if (!task.isSuccessful()) {
          Log.e("Token Error", "getInstanceId failed", task.getException());
          return;
        }

        tokenId = task.getResult().getToken();
      }
    };
    // The listener runs on the main thread, the same thread where onActivityResult later reads
    // tokenId, so no extra synchronisation is needed.
    instanceIdTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, tokenListener);

		findViewById(R.id.btnGoogle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startGoogleSignIn(SocialLoginActivity.this);
			}
		});

		findViewById(R.id.txtMobileSignUp).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Any string other than "signup" opens LoginActivity, so "login" here only needs
				// to differ from "signup".
				openAuthScreen(SocialLoginActivity.this, "signup");
			}
		});

		findViewById(R.id.txtMobileLogin).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openAuthScreen(SocialLoginActivity.this, "login");
			}
		});
	}

	/**
	 * Builds sign-in options from DEFAULT_SIGN_IN with an extra scope, creates a client from them
	 * and starts its sign-in intent under request code 9001, the code onActivityResult checks.
	 */
	public static void startGoogleSignIn(SocialLoginActivity activity) {
		// default sign-in options with the e-mail scope added
		GoogleSignInOptions defaultOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
		new HashSet<>();
		new HashMap<>();
		Preconditions.checkNotNull(defaultOptions);
		// Every value of the default options is copied into locals so an equivalent object can be
		// rebuilt with a changed scope set; the HashSet also drops any duplicate scopes.
		ArrayList scopes = defaultOptions.d_4;
		HashSet requestedScopes = new HashSet<>(scopes);
		boolean serverAuthCodeRequested = defaultOptions.g;
		boolean forceCodeForRefreshToken = defaultOptions.h;
		boolean idTokenRequested = defaultOptions.f;
		String serverClientId = defaultOptions.i;
		Account account = defaultOptions.e;
		String hostedDomain = defaultOptions.j;
		Map<Integer, d.e.b.d.b.a.d.c.a_2> extensions = GoogleSignInOptions.a(defaultOptions.k);
		String logSessionId = defaultOptions.l;
		requestedScopes.add(GoogleSignInOptions.n);
		// Of the two constants checked here, at most one stays in the final set.
		if (requestedScopes.contains(GoogleSignInOptions.q) && requestedScopes.contains(GoogleSignInOptions.p)) {
			requestedScopes.remove(GoogleSignInOptions.p);
		}
		// The set cannot be empty after the add above, so this condition reduces to
		// idTokenRequested alone.
		if (idTokenRequested && (account == null || !requestedScopes.isEmpty())) {
			requestedScopes.add(GoogleSignInOptions.o_2);
		}
		ArrayList scopeList = new ArrayList<>(requestedScopes);
		// The rebuilt options change only the scope list; every other copied value goes back in
		// unchanged.
		GoogleSignInOptions gso = new GoogleSignInOptions(3, scopeList, account, idTokenRequested,
				serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);
		Preconditions.checkNotNull(gso);

		GoogleSignInClient client = new GoogleSignInClient(activity, gso);
		activity.signInClient = client;

		Context clientContext = client.a;
		Intent signInIntent;
		// client.b() minus one indexes the array h_2.a. All three cases build the intent with the
		// same i_2.a call; case 1 and the default then replace its action.
		switch (h_2.a[client.b() - 1]) {
			case 1: {
				GoogleSignInOptions clientOptions = (GoogleSignInOptions) client.c;
				i_2.a.a("getFallbackSignInIntent()");
				signInIntent = i_2.a(clientContext, clientOptions);
				signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
				break;
			}
			case 2:
				signInIntent = i_2.a(clientContext, (GoogleSignInOptions) client.c);
				break;
			default: {
				GoogleSignInOptions clientOptions = (GoogleSignInOptions) client.c;
				i_2.a.a("getNoImplementationSignInIntent()");
				signInIntent = i_2.a(clientContext, clientOptions);
				signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
				break;
			}
		}

		activity.startActivityForResult(signInIntent, 9001);
	}

	/**
	 * Opens the sign-up or login screen and passes on the "menu" extra; the category extras follow
	 * only for menus other than "98", "discuss" and "profile", the same split registerSocialUser
	 * uses. The launching intent must carry "menu", because equalsIgnoreCase is called on it.
	 */
	public static void openAuthScreen(SocialLoginActivity activity, String type) {
		Intent intent;

		if (type.equals("signup")) {
			intent = new Intent(activity, SignupActivity.class);
		} else {
			intent = new Intent(activity, LoginActivity.class);
		}

		intent.putExtra("menu", activity.getIntent().getStringExtra("menu"));

		if (!activity.getIntent().getStringExtra("menu").equalsIgnoreCase("98") && !activity.getIntent().getStringExtra("menu").equalsIgnoreCase("discuss")
				&& !activity.getIntent().getStringExtra("menu").equalsIgnoreCase("profile")) {
			intent.putExtra("category", activity.getIntent().getStringExtra("category"));
			intent.putExtra("category_name", activity.getIntent().getStringExtra("category_name"));
			intent.putExtra("type", activity.getIntent().getStringExtra("type"));
		}

		// Finishing removes this screen from the back stack, so Back on the next screen skips it.
		activity.finish();
		activity.startActivity(intent);
	}

	/**
	 * Returns false only when today lies between the session's start_date and end_date, both ends
	 * included, parsed as yyyy-MM-dd.
	 */
	public static boolean isSubscriptionExpired(SocialLoginActivity activity) {
		boolean isSubscriptionExpired = true;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
			Date startDate = sdf.parse((String) activity.sessionManager.getUserDetails().get("start_date"));
			// Today is formatted and parsed again so it carries no time of day, like the stored
			// dates; with an end date equal to today the comparison gives 0 and the subscription
			// still counts as active.
			Date todayDate = sdf.parse(sdf.format(new Date()));
			Date endDate = sdf.parse((String) activity.sessionManager.getUserDetails().get("end_date"));

			if ((todayDate.compareTo(startDate) >= 0) && (todayDate.compareTo(endDate) <= 0)) {
				isSubscriptionExpired = false;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return isSubscriptionExpired;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow acts like the system back button.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 9001) {
			// A successful status with a non-null account becomes a completed task, and any other
			// outcome becomes a task that holds an ApiException built from the status. That lets
			// the single getResult call below handle both paths.
			GoogleSignInResult result = i_2.a(data);
			Task<GoogleSignInAccount> task;
			GoogleSignInAccount acct = result.d;

			if (result.c.isSuccess() && (acct != null)) {
				task = Tasks.forResult(acct);
			} else {
				ApiException status = ApiExceptionUtil.fromStatus(result.c);
				d.e.b.d.k.d0<GoogleSignInAccount> tcs = new d.e.b.d.k.d0<>();
				tcs.a(status);
				task = tcs;
			}

			try {
				// For a failed sign-in, getResult rethrows the stored ApiException; the catch only
				// logs it and no registration is sent.
				GoogleSignInAccount account = task.getResult(ApiException.class);

				// The account's f and g values become the e-mail and name that registerSocialUser
				// posts.
				userEmail = account.f;
				userName = account.g;

				registerSocialUser();
			} catch (ApiException e) {
				Log.e("googleError", e.c.d_4 + "---" + e.toString());
			}
		} else {
			throw new NullPointerException();
		}
	}

	/**
	 * Posts name, email and tokenid on top of the parameters from createParams. On success, the
	 * seven fields of the reply's "data" object are saved to the session before routing, so the
	 * type and date checks below read the session after this save.
	 */
	public final void registerSocialUser() {
		HashMap<String, String> params = app.utils.RequestUtils.createParams(progressDialog);
		params.put("name", userName);
		params.put("email", userEmail);
		params.put("tokenid", tokenId);

		new ApiRequest(context, "https://app-server.example/spokenenglish/mobileapp/socialUser", params, new ResponseCallback() {
			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jsonData = new JSONObject(response);
					// A missing key throws JSONException, which skips saving and navigation and
					// shows a retry message; the dialog is still dismissed after the catch.
					JSONObject object = jsonData.getJSONObject("data");

					String userId = object.getString("id");
					String fullName = object.getString("name");
					String mobileNo = object.getString("mobile_no");
					String email = object.getString("email");
					String type = object.getString("user_type");
					String subsStartDate = object.getString("start_date");
					String subsEndDate = object.getString("end_date");

					sessionManager.saveUser(userId, fullName, mobileNo, email, type, subsStartDate, subsEndDate);

					Intent intent;

					// Menus "98", "discuss" and "profile" go to fixed screens. "discuss" opens
					// HomeActivity tagged from=discuss, and "profile" opens ProfileNewActivity.
					// "98" opens PaymentActivity when the stored type is "0" or the subscription
					// is outside its dates, and otherwise HomeActivity.
					if (getIntent().getStringExtra("menu").equalsIgnoreCase("98")
							|| getIntent().getStringExtra("menu").equalsIgnoreCase("discuss")
							|| getIntent().getStringExtra("menu").equalsIgnoreCase("profile")) {
						if (getIntent().getStringExtra("menu").equalsIgnoreCase("discuss")) {
							intent = new Intent(SocialLoginActivity.this, HomeActivity.class);
							intent.putExtra("from", "discuss");
						} else if (getIntent().getStringExtra("menu").equalsIgnoreCase("profile")) {
							intent = new Intent(SocialLoginActivity.this, ProfileNewActivity.class);
						} else if (((String) sessionManager.getUserDetails().get("type")).equals("0")) {
							intent = new Intent(context, PaymentActivity.class);
							intent.putExtra("menu", "98");
						} else if (isSubscriptionExpired(SocialLoginActivity.this)) {
							intent = new Intent(context, PaymentActivity.class);
							intent.putExtra("menu", "98");
						} else {
							intent = new Intent(context, HomeActivity.class);
						}
					} else {
						// Other menus choose a content screen by code, compared case-sensitively:
						// "2", "3", "4" and "15" each have their own screen, and anything else
						// opens the video list. Every branch forwards category, category_name and
						// type.
						if (getIntent().getStringExtra("menu").equals("2")) {
							intent = new Intent(SocialLoginActivity.this, PostActivity.class);
						} else if (getIntent().getStringExtra("menu").equals("3")) {
							intent = new Intent(SocialLoginActivity.this, QuizInstructionActivity.class);
						} else if (getIntent().getStringExtra("menu").equals("4")) {
							intent = new Intent(SocialLoginActivity.this, ExamInstructionActivity.class);
						} else if (getIntent().getStringExtra("menu").equals("15")) {
							intent = new Intent(SocialLoginActivity.this, MockInstructionActivity.class);
						} else {
							intent = new Intent(SocialLoginActivity.this, VideoListActivity.class);
						}

						intent.putExtra("category", getIntent().getStringExtra("category"));
						intent.putExtra("category_name", getIntent().getStringExtra("category_name"));
						intent.putExtra("type", getIntent().getStringExtra("type"));
					}

					finish();
					startActivity(intent);
				} catch (JSONException e) {
					e.printStackTrace();
					resultHandler.showMessage(rootLayout, "Error come. Please try again.");
				}

				progressDialog.dismiss();
			}

			@Override
			public void onFailure(String errorMessage) {
				// On failure nothing is saved and the user stays on this screen, with the server's
				// message shown over rootLayout.
				progressDialog.dismiss();

				resultHandler.showMessage(rootLayout, errorMessage);
			}
		}).execute();
	}
}
