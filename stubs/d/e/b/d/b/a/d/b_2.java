// Stand-in for Google Sign-In's GoogleSignInResult under its obfuscated name: c the status, d the account.
package d.e.b.d.b.a.d;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class b_2 {
    public final Status c;
    public final GoogleSignInAccount d;

    public b_2(Status status, GoogleSignInAccount account) {
        this.c = status;
        this.d = account;
    }
}
