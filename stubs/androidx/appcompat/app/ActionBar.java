// Stand-in for androidx.appcompat.app.ActionBar: passes each call to the activity's platform
// action bar, and does nothing while the window has none.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * A concrete class here; the library's ActionBar is abstract.
 */
public class ActionBar {
    private final Activity activity;

    ActionBar(Activity activity) {
        this.activity = activity;
    }

    public void setTitle(CharSequence title) {
        if (activity.getActionBar() != null) activity.getActionBar().setTitle(title);
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        if (activity.getActionBar() != null) activity.getActionBar().setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void hide() {
        if (activity.getActionBar() != null) activity.getActionBar().hide();
    }
}
