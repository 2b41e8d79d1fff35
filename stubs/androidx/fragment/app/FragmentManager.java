// Stand-in for androidx.fragment.app.FragmentManager: keeps the added fragments of one host
// activity and runs their lifecycle at once when a transaction commits.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {
    private final FragmentActivity host;
    private final ArrayList<Fragment> added = new ArrayList<>();

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public Fragment findFragmentById(int id) {
        for (int n = added.size() - 1; n >= 0; n--) {
            if (added.get(n).mContainerId == id) return added.get(n);
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        for (int n = added.size() - 1; n >= 0; n--) {
            if (tag != null && tag.equals(added.get(n).mTag)) return added.get(n);
        }
        return null;
    }

    public FragmentTransaction beginTransaction() {
        return new BackStackRecord(this);
    }

    /**
     * Runs attach, create and view creation at once, with no onViewCreated, onActivityCreated or
     * onStart as the library calls them. A missing container leaves the view unattached, where the
     * library throws.
     */
    void add(Fragment f, int containerId, String tag) {
        f.mHost = host;
        f.mContainerId = containerId;
        f.mTag = tag;
        added.add(f);
        f.onAttach(host);
        f.onCreate(null);
        ViewGroup container = host.findViewById(containerId);
        f.mView = f.onCreateView(host.getLayoutInflater(), container, null);
        if (f.mView != null && container != null) container.addView(f.mView);
        if (host.resumed) resume(f);
    }

    void remove(Fragment f) {
        if (!added.remove(f)) return;
        if (f.mResumed) {
            f.mResumed = false;
            f.onPause();
        }
        f.onStop();
        if (f.mView != null && f.mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) f.mView.getParent()).removeView(f.mView);
        }
        f.onDestroyView();
        f.onDestroy();
        f.onDetach();
        f.mView = null;
        f.mHost = null;
    }

    /**
     * Only toggles visibility; the library also calls onHiddenChanged.
     */
    void setHidden(Fragment f, boolean hidden) {
        if (f.mView != null) f.mView.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    void dispatchResume() {
        for (Fragment f : new ArrayList<>(added)) {
            if (!f.mResumed) resume(f);
        }
    }

    void dispatchPause() {
        for (Fragment f : new ArrayList<>(added)) {
            if (f.mResumed) {
                f.mResumed = false;
                f.onPause();
            }
        }
    }

    private void resume(Fragment f) {
        f.mResumed = true;
        f.onResume();
    }
}
