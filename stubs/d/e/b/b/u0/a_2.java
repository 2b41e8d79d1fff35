// Stand-in for ExoPlayer's AnalyticsCollector (obfuscated name u0.a_2), its Factory a_3, its
// media-period list c_2 and list entry b_2.
package d.e.b.b.u0;

import java.util.ArrayList;
import java.util.Collection;

public class a_2 {
    public final c_2 f = new c_2();

    public void b(int windowIndex, Object mediaPeriodId) {
    }

    public static class a_3 {
    }

    public static class b_2 {
        public int c;
        public Object a;
    }

    public static class c_2 {
        public final Collection<b_2> a = new ArrayList<>();
    }
}
