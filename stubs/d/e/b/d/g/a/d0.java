// Stand-in for two gms static helpers under an obfuscated name: Tasks.forResult (f) and the YouTube
// strings localizer (a, a no-op).
package d.e.b.d.g.a;

import java.util.Map;

public class d0 {
    public static void a(Map<String, String> strings, String locale) {
    }
}
