// Stand-in for Google Sign-In's SignInHelper under its obfuscated name. The sign-in intent is a plain
// Intent; the result intent carries the account in the extras "email" and "name".
package d.e.b.d.b.a.d.c;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;

public class i_2 {
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_NAME = "name";

    public static final Logger a = new Logger();

    /**
     * Ignores the options; the library puts them in the intent for its sign-in activity.
     */
    public static Intent a(Context context, GoogleSignInOptions options) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public static GoogleSignInResult a(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_EMAIL) == null) {
            return new GoogleSignInResult(new Status(12501, "Sign in failed"), null);
        }
        GoogleSignInAccount account = new GoogleSignInAccount(data.getStringExtra(EXTRA_EMAIL), data.getStringExtra(EXTRA_NAME));
        return new GoogleSignInResult(new Status(0, null), account);
    }

    public static class Logger {
        public void a(String message) {
            Log.d("SignInHelper", message);
        }
    }
}
