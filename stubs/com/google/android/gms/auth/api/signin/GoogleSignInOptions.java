// Stand-in for Google Sign-In's GoogleSignInOptions: the fields and scope constants the app reads.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleSignInOptions {
    public static final String n = "email";
    public static final String o_2 = "openid";
    public static final String p = "scope.p";
    public static final String q = "scope.q";

    /**
     * The scope list is empty here, while the library's default requests the user's id and basic
     * profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(3, new ArrayList(), null, false, false, false,
            null, null, new HashMap<Integer, d.e.b.d.b.a.d.c.a_2>(), null);

    public final ArrayList d_4;
    public final Account e;
    public final boolean f;
    public final boolean g;
    public final boolean h;
    public final String i;
    public final String j;
    public final ArrayList<d.e.b.d.b.a.d.c.a_2> k;
    public final String l;

    public GoogleSignInOptions(int version, ArrayList scopes, Account account, boolean idTokenRequested,
            boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
            String hostedDomain, Map<Integer, d.e.b.d.b.a.d.c.a_2> extensions, String logSessionId) {
        this.d_4 = scopes;
        this.e = account;
        this.f = idTokenRequested;
        this.g = serverAuthCodeRequested;
        this.h = forceCodeForRefreshToken;
        this.i = serverClientId;
        this.j = hostedDomain;
        this.k = new ArrayList<>(extensions.values());
        this.l = logSessionId;
    }

    /**
     * Keys each extension by its list position, where the library keys it by the extension's type.
     */
    public static Map<Integer, d.e.b.d.b.a.d.c.a_2> a(List<d.e.b.d.b.a.d.c.a_2> extensions) {
        Map<Integer, d.e.b.d.b.a.d.c.a_2> map = new HashMap<>();
        for (int index = 0; index < extensions.size(); index++) {
            map.put(index, extensions.get(index));
        }
        return map;
    }
}
