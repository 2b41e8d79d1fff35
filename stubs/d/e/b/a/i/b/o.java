// Stand-in for gms static helpers: checkNotNull and ApiException-from-Status.
package d.e.b.a.i.b;

import com.google.android.gms.common.api.Status;

import d.e.b.d.d.m.b_2;

public class o {
    public static <T> T b(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static b_2 a(Status status) {
        return new b_2(status);
    }
}
