/*
 * Creates a new, unconfigured ProgressDialog for the given context.
 */
package app.dialogs;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressHelper {

    public static ProgressDialog create(Context context) {
        return new ProgressDialog(context);
    }
}
