/*
 * Runnable tied to one ProfileDiscussFragment that switches its view into the loading state, so
 * the switch can be posted to run on the UI thread.
 */
package app.fragment;

import android.view.View;

// Hides the error text and shows the refresh spinner.
public class ProfileDiscussRefreshStarter implements Runnable {

    public final ProfileDiscussFragment owner;

    public ProfileDiscussRefreshStarter(ProfileDiscussFragment owner) {
        this.owner = owner;
    }

    /**
     * Reads the owner's fields at run time, so they must be set before posting.
     */
    @Override
    public void run() {
        owner.errorText.setVisibility(View.GONE);
        owner.refreshLayout.setRefreshing(true);
    }
}
