/*
 * A Runnable that stops the pull-to-refresh spinner of the DiscussFragment it was given.
 */
package app.fragment;

public class DiscussRefreshStopper implements Runnable {

    public final DiscussFragment fragment;

    public DiscussRefreshStopper(DiscussFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(false);
    }
}
