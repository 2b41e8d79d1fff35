// Stand-in for the obfuscated FragmentManager implementation (b.l.a.k); every manager is one.
package b.l.a;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

public class k extends j {
    public k(FragmentActivity host) {
        super(host);
    }

    @Override
    public FragmentTransaction beginTransaction() {
        return new a_2(this);
    }
}
