// Stand-in for androidx.appcompat.app.AlertController: only its AlertParams, which the Builder and
// some callers fill; apply() sets them on a dialog.
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.view.View;

public class AlertController {
    public static class AlertParams {
        public CharSequence mTitle;
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public boolean mCancelable = true;
        public int mViewLayoutResId;
        public View mView;
        public boolean mViewSpacingSpecified;

        /**
         * Only mView is set as a custom view; mViewLayoutResId and mViewSpacingSpecified are never
         * read, while the library uses both.
         */
        public void apply(android.app.AlertDialog dialog) {
            if (mTitle != null) dialog.setTitle(mTitle);
            if (mMessage != null) dialog.setMessage(mMessage);
            if (mPositiveButtonText != null) dialog.setButton(DialogInterface.BUTTON_POSITIVE, mPositiveButtonText, mPositiveButtonListener);
            if (mNegativeButtonText != null) dialog.setButton(DialogInterface.BUTTON_NEGATIVE, mNegativeButtonText, mNegativeButtonListener);
            if (mView != null) dialog.setView(mView);
            dialog.setCancelable(mCancelable);
        }
    }
}
