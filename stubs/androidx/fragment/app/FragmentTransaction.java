// Stand-in for androidx.fragment.app.FragmentTransaction: records add/remove/show/hide and applies
// them in order on commit, synchronously. Animations are not played.
package androidx.fragment.app;

import java.util.ArrayList;

public abstract class FragmentTransaction {
    public static final int OP_ADD = 1;

    private final FragmentManager manager;
    private final ArrayList<Runnable> ops = new ArrayList<>();

    protected FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return add(containerViewId, fragment, null);
    }

    public FragmentTransaction add(final int containerViewId, final Fragment fragment, final String tag) {
        ops.add(new Runnable() {
            public void run() {
                manager.add(fragment, containerViewId, tag);
            }
        });
        return this;
    }

    public void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        add(containerViewId, fragment, tag);
    }

    public FragmentTransaction remove(final Fragment fragment) {
        ops.add(new Runnable() {
            public void run() {
                manager.remove(fragment);
            }
        });
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        return setHidden(fragment, false);
    }

    public FragmentTransaction hide(Fragment fragment) {
        return setHidden(fragment, true);
    }

    private FragmentTransaction setHidden(final Fragment fragment, final boolean hidden) {
        ops.add(new Runnable() {
            public void run() {
                manager.setHidden(fragment, hidden);
            }
        });
        return this;
    }

    /**
     * Always returns 0, where the library returns a negative number unless the transaction was
     * added to the back stack. A second commit runs nothing here, where the library throws.
     */
    public int commit() {
        for (Runnable op : ops) op.run();
        ops.clear();
        return 0;
    }
}
