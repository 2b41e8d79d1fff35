// Stand-in for the YouTube Android Player API's internal strings localizer (a, a no-op).
package com.google.android.youtube.player.internal;

import java.util.Map;

public class d0 {
    public static void a(Map<String, String> strings, String locale) {
    }
}
