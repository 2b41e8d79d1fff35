// Stand-in for Google Sign-In's GoogleSignInClient.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

public class GoogleSignInClient {
    public final Context a;
    public final Object c;

    public GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.a = activity;
        this.c = options;
    }

    // Sign-in mode; d.e.b.d.b.a.d.h_2.a maps it to the intent kind (2 = the normal sign-in intent).
    public int b() {
        return 1;
    }
}
