/*
 * Stops PostActivity's swipe-to-refresh spinner when run. It only clears the refreshing state and
 * loads no data.
 */
package app.callbacks;

import learnenglish.fromhindi.conversationsentence.activity.PostActivity;

public class PostRefreshRunnable implements Runnable {

    public final PostActivity activity;

    public PostRefreshRunnable(PostActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(false);
    }
}
