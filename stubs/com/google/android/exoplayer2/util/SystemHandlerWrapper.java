// Stand-in for ExoPlayer's SystemHandlerWrapper (its HandlerWrapper): wraps the player's internal Handler.
package com.google.android.exoplayer2.util;

import android.os.Handler;

public class SystemHandlerWrapper {
    public final Handler handler;

    public SystemHandlerWrapper(Handler handler) {
        this.handler = handler;
    }
}
