// Stand-in for the obfuscated AppCompatActivity (b.b.k.j): l() the action bar, a(Toolbar)
// setSupportActionBar, and g_4 whose a() is the back press.
package b.b.k;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class j extends AppCompatActivity {
    public final BackPressedDispatcher g_4 = new BackPressedDispatcher();

    public ActionBar l() {
        return getSupportActionBar();
    }

    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public class BackPressedDispatcher {
        public void a() {
            onBackPressed();
        }
    }
}
