// Stand-in for the YouTube Android Player API's YouTubeBaseActivity (obfuscated name b_2).
package d.e.b.f.a;

import android.app.Activity;

public class b_2 extends Activity {
}
