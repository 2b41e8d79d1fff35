// Stand-in for androidx.fragment.app.FragmentActivity: an android.app.Activity that owns a
// fragment manager (b.l.a.k) and passes resume and pause on to its fragments.
package androidx.fragment.app;

import android.app.Activity;

import b.l.a.k;

public class FragmentActivity extends Activity {
    private final k fragments = new k(this);
    boolean resumed;

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    public b.l.a.j i() {
        return fragments;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        ((FragmentManager) fragments).dispatchResume();
    }

    @Override
    protected void onPause() {
        resumed = false;
        ((FragmentManager) fragments).dispatchPause();
        super.onPause();
    }
}
