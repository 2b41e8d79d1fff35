// Stand-in for androidx.fragment.app.Fragment: a plain object whose view the FragmentManager
// stand-in puts into the host activity's layout. A(), C() and E() are the onDestroyView, onDestroy
// and onDetach slots; b(Bundle) is called by onCreate.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** Set by lifecycle overrides that do not call super. */
    public boolean G;
    /** The arguments. */
    public Bundle h;

    FragmentActivity mHost;
    View mView;
    int mContainerId;
    String mTag;
    boolean mResumed;

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
        b(savedInstanceState);
    }

    public void b(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void A() {
    }

    public void C() {
    }

    public void E() {
    }

    public final FragmentActivity getActivity() {
        return mHost;
    }

    public final FragmentActivity g() {
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    public final Context l() {
        return mHost;
    }

    public void setArguments(Bundle args) {
        h = args;
    }

    public final Bundle getArguments() {
        return h;
    }

    public final LayoutInflater getLayoutInflater() {
        return mHost.getLayoutInflater();
    }

    public void startActivity(Intent intent) {
        mHost.startActivity(intent);
    }
}
