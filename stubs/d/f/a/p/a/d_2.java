// Stand-in for the Paytm EasyPay assist fragment under its obfuscated name; fling commands are no-ops.
package d.f.a.p.a;

import android.app.Fragment;

public class d_2 extends Fragment {
    public d.f.a.p.b.b_2 c;

    public static d_2 a(d.f.a.p.b.b_2 helper) {
        d_2 fragment = new d_2();
        fragment.c = helper;
        return fragment;
    }

    public void a() {
    }

    public void b() {
    }
}
