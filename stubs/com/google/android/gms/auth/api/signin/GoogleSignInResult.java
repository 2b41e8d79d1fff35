// Stand-in for Google Sign-In's GoogleSignInResult: c the status, d the account.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

public class GoogleSignInResult {
    public final Status c;
    public final GoogleSignInAccount d;

    public GoogleSignInResult(Status status, GoogleSignInAccount account) {
        this.c = status;
        this.d = account;
    }
}
