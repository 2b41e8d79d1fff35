// Stand-in for Firebase's FirebaseApp: one default app with local options.
package com.google.firebase;

public class FirebaseApp {
    private static final FirebaseApp instance = new FirebaseApp();

    public final FirebaseOptions c = new FirebaseOptions();

    /**
     * Never throws here; the library's getInstance throws IllegalStateException before the default
     * app is initialized.
     */
    public static FirebaseApp getInstance() {
        return instance;
    }

    public void a() {
    }
}
