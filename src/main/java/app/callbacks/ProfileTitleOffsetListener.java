package app.callbacks;

import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import learnenglish.fromhindi.conversationsentence.activity.ProfileActivity;

public class ProfileTitleOffsetListener implements AppBarLayout.d_2 {
    public final ProfileActivity activity;

    public ProfileTitleOffsetListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(AppBarLayout appBarLayout, int verticalOffset) {
        if ((activity.collapsingToolbar.getHeight() + verticalOffset) < (1.5 * ViewCompat.getMinimumHeight(activity.collapsingToolbar))) {
            activity.collapsingToolbar.setTitle(activity.userName);
        } else {
            activity.collapsingToolbar.setTitle(" ");
        }
    }
}
