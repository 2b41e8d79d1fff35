// Stand-in for androidx.appcompat.app.AppCompatActivity: the support action bar is the platform
// one, set from the toolbar with setActionBar.
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    private final ActionBar supportActionBar = new ActionBar(this);

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * Never null here; the library returns null when there is no action bar.
     */
    public ActionBar getSupportActionBar() {
        return supportActionBar;
    }
}
