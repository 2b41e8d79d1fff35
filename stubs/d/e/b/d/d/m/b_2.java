// Stand-in for gms' ApiException under its obfuscated name: c is the status.
package d.e.b.d.d.m;

import com.google.android.gms.common.api.Status;

public class b_2 extends Exception {
    public final Status c;

    public b_2(Status status) {
        super(status.c + ": " + status.d_4);
        this.c = status;
    }
}
