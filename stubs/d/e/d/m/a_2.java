// Stand-in for Firebase's InstanceIdResult under its obfuscated name: a() is the token.
package d.e.d.m;

import com.google.firebase.iid.InstanceIdResult;

public class a_2 implements InstanceIdResult {
    public final String token;

    public a_2(String token) {
        this.token = token;
    }

    public String a() {
        return token;
    }

    @Override
    public String getToken() {
        return token;
    }
}
