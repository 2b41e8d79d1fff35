/*
 * Stops the exam fragment's refresh spinner; it is posted to the refresh layout after a load
 * succeeds or fails.
 */
package app.fragment;

public class ExamRefreshStopper implements Runnable {

    public final ProfileExamFragment owner;

    public ExamRefreshStopper(ProfileExamFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(false);
    }
}
