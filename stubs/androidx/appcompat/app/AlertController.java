// Stand-in for androidx.appcompat.app.AlertController: only its AlertParams, which carries both the
// obfuscated fields (f title, h message, i/j positive, k/l negative, m cancelable, s layout id,
// t view, u spacing) and the real ones some callers set; apply() merges them onto a dialog.
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.view.View;

public class AlertController {
    public static class AlertParams {
        public CharSequence f;
        public CharSequence h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public CharSequence k;
        public DialogInterface.OnClickListener l;
        public boolean m = true;
        public int s;
        public View t;
        public boolean u;

        public CharSequence mTitle;
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public boolean mCancelable = true;

        public void apply(android.app.AlertDialog dialog) {
            CharSequence title = f != null ? f : mTitle;
            CharSequence message = h != null ? h : mMessage;
            CharSequence positive = i != null ? i : mPositiveButtonText;
            if (title != null) dialog.setTitle(title);
            if (message != null) dialog.setMessage(message);
            if (positive != null) dialog.setButton(DialogInterface.BUTTON_POSITIVE, positive, j != null ? j : mPositiveButtonListener);
            if (k != null) dialog.setButton(DialogInterface.BUTTON_NEGATIVE, k, l);
            if (t != null) dialog.setView(t);
            dialog.setCancelable(m && mCancelable);
        }
    }
}
