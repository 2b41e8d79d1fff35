/*
 * Runnable tied to one ProfileDiscussFragment that takes its refresh layout out of the refreshing
 * state.
 */
package app.fragment;

/**
 * Posted after every response, success or error, to end the refresh spinner.
 */
public class ProfileDiscussRefreshStopper implements Runnable {

    public final ProfileDiscussFragment owner;

    public ProfileDiscussRefreshStopper(ProfileDiscussFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Only the spinner changes; the error text is left as it is.
        owner.refreshLayout.setRefreshing(false);
    }
}
