package app.callbacks;

import com.google.android.material.appbar.AppBarLayout;

import learnenglish.fromhindi.conversationsentence.activity.ProfileActivity;

public class ProfileTitleOffsetListener implements AppBarLayout.d_2 {
    public final ProfileActivity activity;

    public ProfileTitleOffsetListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(AppBarLayout appBarLayout, int verticalOffset) {
        if ((activity.collapsingToolbar.getHeight() + verticalOffset) < (1.5 * b.i.m.o.l(activity.collapsingToolbar))) {
            activity.collapsingToolbar.setTitle(activity.userName);
        } else {
            activity.collapsingToolbar.setTitle(" ");
        }
    }
}
