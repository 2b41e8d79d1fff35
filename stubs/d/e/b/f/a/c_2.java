// Stand-in for the YouTube Android Player API's YouTubeInitializationResult (obfuscated name c_2)
// and its recovery-dialog click listener c_2.b_2.
package d.e.b.f.a;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

public enum c_2 {
    SUCCESS,
    SERVICE_MISSING,
    SERVICE_DISABLED,
    SERVICE_VERSION_UPDATE_REQUIRED;

    public static class b_2 implements DialogInterface.OnClickListener {
        private final Activity activity;
        private final Intent intent;
        private final int requestCode;

        public b_2(Activity activity, Intent intent, int requestCode) {
            this.activity = activity;
            this.intent = intent;
            this.requestCode = requestCode;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
