package app.callbacks;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import learnenglish.fromhindi.conversationsentence.activity.HomeActivity;

/**
 * Keeps a reference to the home activity for bottom navigation events.
 */
public class HomeNavListener implements BottomNavigationView.c_2 {

    public final HomeActivity activity;

    public HomeNavListener(HomeActivity activity) {
        this.activity = activity;
    }
}
