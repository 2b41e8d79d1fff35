// Stand-in for androidx.fragment.app.FragmentActivity: an android.app.Activity that owns a
// fragment manager and passes resume and pause on to its fragments.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    private final FragmentManager fragments = new FragmentManager(this);
    boolean resumed;

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    /**
     * Fragments get only resume and pause here; the library also relays start and stop.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        fragments.dispatchResume();
    }

    @Override
    protected void onPause() {
        resumed = false;
        fragments.dispatchPause();
        super.onPause();
    }
}
