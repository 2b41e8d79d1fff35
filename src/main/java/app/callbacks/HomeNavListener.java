/*
 * Maps a bottom navigation selection to a fragment index on the home screen.
 */
package app.callbacks;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import learnenglish.fromhindi.conversationsentence.R;
import learnenglish.fromhindi.conversationsentence.activity.HomeActivity;

/**
 * Shows the home tab of the selected bottom navigation item.
 */
public class HomeNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final HomeActivity activity;

    public HomeNavListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Items map in menu order: nav_home 0, nav_mock 1, nav_discuss 2, nav_notification 3,
        // nav_videos 4. An unknown id shows nothing.
        int id = item.getItemId();
        if (id == R.id.nav_home) {
            activity.showFragment(0);
        } else if (id == R.id.nav_mock) {
            activity.showFragment(1);
        } else if (id == R.id.nav_discuss) {
            activity.showFragment(2);
        } else if (id == R.id.nav_notification) {
            activity.showFragment(3);
        } else if (id == R.id.nav_videos) {
            activity.showFragment(4);
        }
        // Returning true lets the navigation view mark the tapped item as selected, including ids
        // not handled above.
        return true;
    }
}
