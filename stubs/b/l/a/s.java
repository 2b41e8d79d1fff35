// Stand-in for the obfuscated FragmentTransaction (b.l.a.s): a() commit, a(int,int) animations,
// a(int,Fragment[,tag,op]) add, b(Fragment) remove, c(Fragment) show.
package b.l.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class s extends FragmentTransaction {
    protected s(FragmentManager manager) {
        super(manager);
    }

    public int a() {
        return commit();
    }

    public s a(int enter, int exit) {
        setCustomAnimations(enter, exit);
        return this;
    }

    public s a(int containerViewId, Fragment fragment) {
        add(containerViewId, fragment);
        return this;
    }

    public void a(int containerViewId, Fragment fragment, String tag, int op) {
        add(containerViewId, fragment, tag);
    }

    public s b(Fragment fragment) {
        remove(fragment);
        return this;
    }

    public s c(Fragment fragment) {
        show(fragment);
        return this;
    }
}
