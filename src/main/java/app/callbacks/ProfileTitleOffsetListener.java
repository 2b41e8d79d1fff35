/*
 * Shows the user's name as the collapsing toolbar title only when the app bar is nearly collapsed,
 * and a single space otherwise.
 */
package app.callbacks;

import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import learnenglish.fromhindi.conversationsentence.activity.ProfileActivity;

public class ProfileTitleOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final ProfileActivity activity;

    public ProfileTitleOffsetListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
        // collapses, so the sum is the visible height. For example, with a height of 600 and a
        // minimum of 150, the name appears once the visible height drops below 225, that is, when
        // the offset is below −375.
        if ((activity.collapsingToolbar.getHeight() + verticalOffset) < (1.5 * ViewCompat.getMinimumHeight(activity.collapsingToolbar))) {
            activity.collapsingToolbar.setTitle(activity.userName);
        } else {
            activity.collapsingToolbar.setTitle(" ");
        }
    }
}
