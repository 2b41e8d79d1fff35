// Stand-in for the Paytm SDK's PaytmOrder under its obfuscated name: the request parameters.
package d.f.a;

import java.util.HashMap;

public class c_2 {
    public final HashMap<String, String> a;

    public c_2(HashMap<String, String> params) {
        this.a = params;
    }
}
