// Stand-in for gms' Status: isSuccess() tells success (code 0 or less), d_4 is the message.
package com.google.android.gms.common.api;

public class Status {
    public final int c;
    public final String d_4;

    public Status(int code, String message) {
        this.c = code;
        this.d_4 = message;
    }

    public boolean isSuccess() {
        return c <= 0;
    }
}
