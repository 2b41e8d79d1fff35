// Stand-in for the Facebook SDK's AppEventsLogger under its obfuscated name; activateApp is a no-op.
package com.facebook.appevents;

import android.app.Application;

public class m {
    public static void a(Application application) {
    }
}
