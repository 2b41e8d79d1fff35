/*
 * Shows a full-screen splash, resolves the Firebase Realtime Database and registers a value
 * listener on its "Data" node, then asks the server for a version check one second after each
 * start. The request carries the user id when a session is logged in. SplashCallback receives the
 * reply together with this activity, whose public fields hold the installed version code and the
 * pre-inflated alert views.
 */
package learnenglish.fromhindi.conversationsentence.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import app.dialogs.ProgressHelper;
import d.e.d.h.r.a1.k;
import d.e.d.h.r.l;
import d.e.d.h.r.s0;
import d.e.d.h.r.w0;

import app.callbacks.SplashCallback;
import app.utils.ApiRequest;
import app.utils.SessionManager;

import java.util.HashMap;

import learnenglish.fromhindi.conversationsentence.R;

public class SplashActivity extends AppCompatActivity {
	public RelativeLayout rootLayout;

	public Context context;
	public SessionManager sessionManager;
	public ProgressDialog progressDialog;

	public AlertDialog alertDialog;
	public View dialogView;
	public AppCompatButton negativeButton;
	public AppCompatButton positiveButton;
	public AppCompatTextView titleTextView, messageTextView;

	public DatabaseReference databaseReference;

	public int spareCounter;
	public int appVersionCode;
	public Handler handler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_splash);

		// resolves the database URL and attaches a listener to the "Data" node
		FirebaseApp firebaseApp = FirebaseApp.getInstance();
		// Stops with DatabaseException when there is no default Firebase app.
		if (firebaseApp == null) {
			throw new DatabaseException("You must call FirebaseApp.initialize() first.");
		}
		firebaseApp.a();
		String databaseUrl = firebaseApp.c.c;
		// When the app's options hold no database URL, one is built from firebaseApp.c.g and the
		// default realtime-database host suffix; if that value is also null, startup throws.
		if (databaseUrl == null) {
			firebaseApp.a();
			if (firebaseApp.c.g == null) {
				throw new DatabaseException("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
			}
			StringBuilder builder = new StringBuilder().append("https://");
			firebaseApp.a();
			databaseUrl = app.utils.RequestUtils.concat(builder, firebaseApp.c.g, "-default-rtdb.firebaseio.com");
		}
		FirebaseDatabase database = FirebaseDatabase.getInstance(firebaseApp, databaseUrl);
		database.a();
		DatabaseReference reference = new DatabaseReference(database.c, l.f).child("Data");
		databaseReference = reference;
		ValueEventListener valueListener = new ValueEventListener() {};
		s0 registration = new s0(reference.a, valueListener, new k(reference.b, reference.c));
		w0.b.a(registration);
		reference.a.b(new d.e.d.h.i_2(reference, registration));

		context = this;
		progressDialog = ProgressHelper.create(this);
		sessionManager = new SessionManager(context);
		rootLayout = findViewById(R.id.rlRoot);

		// The full-screen flag and the hidden action bar give the splash the whole display;
		// getSupportActionBar assumes the theme supplies an action bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getSupportActionBar().hide();

		PackageManager manager = getPackageManager();

		try {
			PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
			// If the package lookup fails, appVersionCode keeps its default of 0.
			appVersionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// The alert layout is inflated once, without a parent, and its two buttons and two text
		// views are kept in fields.
		dialogView = getLayoutInflater().inflate(R.layout.dialog_alert, null);
		negativeButton = dialogView.findViewById(R.id.negativeButton);
		positiveButton = dialogView.findViewById(R.id.positiveButton);
		titleTextView = dialogView.findViewById(R.id.title);
		messageTextView = dialogView.findViewById(R.id.message);
	}

	@Override
	public void onStart() {
		super.onStart();

		// A fresh Handler is created on every start; onStart runs on the main thread, so the
		// no-argument constructor posts there.
		handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				checkAppVersion(SplashActivity.this);
			}
		}, 1000);
	}

	// A splash left within the second checks nothing; onStart posts the check again on coming back.
	@Override
	public void onStop() {
		handler.removeCallbacksAndMessages(null);
		super.onStop();
	}

	/**
	 * Sends the version-check request, adding userid only for a logged-in session, so signed-out
	 * users send just the createParams defaults.
	 */
	public static void checkAppVersion(SplashActivity activity) {
		HashMap<String, String> params = app.utils.RequestUtils.createParams(activity.progressDialog);

		if (activity.sessionManager.isLoggedIn()) {
			params.put("userid", activity.sessionManager.getUserDetails().get("userid"));
		}

		new ApiRequest(activity.context, "http://app-server.example/spokenenglish/mobileapp/checkVersion", params, new SplashCallback(activity)).execute();
	}
}
