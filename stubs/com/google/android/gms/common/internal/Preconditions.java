// Stand-in for gms' Preconditions: checkNotNull.
package com.google.android.gms.common.internal;

public class Preconditions {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            // Thrown with no message; the gms version says "null reference".
            throw new NullPointerException();
        }
        return reference;
    }
}
