// Stand-in for the Facebook SDK's AppEventsLogger; activateApp is a no-op.
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {
    public static void activateApp(Application application) {
    }
}
