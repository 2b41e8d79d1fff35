// Stand-in for the YouTube Android Player API's internal service helper: the YouTube app's
// package and the store link.
package com.google.android.youtube.player.internal;

import android.content.Context;
import android.net.Uri;

public class q {
    public static final Uri a = Uri.parse("market://details");

    public static String a(Context context) {
        return "com.google.android.youtube";
    }
}
