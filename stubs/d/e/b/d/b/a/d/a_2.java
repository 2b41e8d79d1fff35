// Stand-in for Google Sign-In's GoogleSignInClient under its obfuscated name.
package d.e.b.d.b.a.d;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class a_2 {
    public final Context a;
    public final Object c;

    public a_2(Activity activity, GoogleSignInOptions options) {
        this.a = activity;
        this.c = options;
    }

    // Sign-in mode; h_2.a maps it to the intent kind (2 = the normal sign-in intent).
    public int b() {
        return 1;
    }
}
