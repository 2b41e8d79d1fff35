// Stand-in for the Paytm EasyPay analytics holder under its obfuscated name: c keeps the values given.
package d.f.a.p.a;

import java.util.HashMap;
import java.util.Map;

public class e_2 {
    public final Map<String, Object> c = new HashMap<>();

    public void a(Boolean enabled) {
        c.put("enabled", enabled);
    }

    public void a(String packageName, String orderId, String appVersion) {
        c.put("package", packageName);
        c.put("orderId", orderId);
        c.put("appVersion", appVersion);
    }
}
