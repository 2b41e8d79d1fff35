package app.fragment;

/**
 * Posted after every response, success or error, to end the refresh spinner.
 */
public class DiscussRefreshStopper2 implements Runnable {

    public final ProfileDiscussFragment owner;

    public DiscussRefreshStopper2(ProfileDiscussFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(false);
    }
}
