package app.fragment;

import android.view.View;

// Hides the error text and shows the refresh spinner.
public class ExamRefreshStarter implements Runnable {

    public final ProfileExamFragment owner;

    public ExamRefreshStarter(ProfileExamFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Reads the owner's fields at run time, so they must be set before posting.
        owner.errorText.setVisibility(View.GONE);
        owner.refreshLayout.setRefreshing(true);
    }
}
