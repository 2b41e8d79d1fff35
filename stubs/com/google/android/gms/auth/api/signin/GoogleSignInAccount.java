// Stand-in for Google Sign-In's GoogleSignInAccount: f is the e-mail, g the display name.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    public final String f;
    public final String g;

    public GoogleSignInAccount(String email, String displayName) {
        this.f = email;
        this.g = displayName;
    }
}
