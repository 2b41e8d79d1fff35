// Stand-in for gms' ApiException: c is the status.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public final Status c;

    public ApiException(Status status) {
        // A null message shows as null here, where the library uses an empty string.
        super(status.c + ": " + status.d_4);
        this.c = status;
    }
}
