// Stand-in for androidx.fragment.app.Fragment: a plain object whose view the FragmentManager
// stand-in puts into the host activity's layout.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** Set by lifecycle overrides that do not call super. */
    public boolean mCalled;

    private Bundle mArguments;

    FragmentActivity mHost;
    View mView;
    int mContainerId;
    String mTag;
    boolean mResumed;

    /**
     * Empty bodies: unlike the library's, these callbacks never set mCalled, and the stub
     * FragmentManager never checks it.
     */
    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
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

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public final FragmentActivity getActivity() {
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public final LayoutInflater getLayoutInflater() {
        return mHost.getLayoutInflater();
    }

    public void startActivity(Intent intent) {
        mHost.startActivity(intent);
    }
}
