/*
 * Shows a long Snackbar with the given message, anchored to a view.
 */
package app.utils;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class ApiClient {

    public void showMessage(View anchor, String message) {
        Snackbar.make(anchor, message, Snackbar.LENGTH_LONG).show();
    }
}
