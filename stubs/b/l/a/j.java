// Stand-in for the obfuscated FragmentManager (b.l.a.j): a(String) finds by tag, a(int) by id.
package b.l.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public abstract class j extends FragmentManager {
    protected j(FragmentActivity host) {
        super(host);
    }

    public Fragment a(String tag) {
        return findFragmentByTag(tag);
    }

    public Fragment a(int id) {
        return findFragmentById(id);
    }
}
