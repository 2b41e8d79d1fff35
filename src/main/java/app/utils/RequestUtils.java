/*
 * Small helpers the screens call while building requests and strings. createParams shows the
 * progress dialog and hands back an empty parameter map, the StringBuilder helpers join pieces of
 * text, and hideFragment hides a tagged fragment in a transaction and commits it.
 */
package app.utils;

import android.app.ProgressDialog;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;

import learnenglish.fromhindi.conversationsentence.utils.WrapContentDraweeView;

public class RequestUtils {

    /** Shows the dialog and gives a new map for the request params; the request's callback dismisses it. */
    public static HashMap<String, String> createParams(ProgressDialog dialog) {
        // Show comes before the map is filled, so the dialog is already up while the caller adds
        // params and starts the request.
        dialog.show();
        return new HashMap<>();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static void loadImage(StringBuilder base, String path, WrapContentDraweeView view) {
        // The path is appended to base itself, so base keeps it; passing the same builder twice
        // yields base, then the first path, then the second.
        view.setImageURI(base.append(path).toString());
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static StringBuilder buildString(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static String appendValue(int value, StringBuilder builder) {
        return builder.append(value).toString();
    }

    /** Hides the fragment under the tag in the transaction and commits it. */
    public static void hideFragment(FragmentManager fragmentManager, String tag, BackStackRecord transaction) {
        transaction.hide(fragmentManager.findFragmentByTag(tag));
        transaction.commit();
    }
}
