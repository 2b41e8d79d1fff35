// Stand-in for ExoPlayer's ExoPlayerImplInternal: handles the prepare message (what 0).
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.exoplayer2.util.SystemHandlerWrapper;

public class ExoPlayerImplInternal {
    public final SystemHandlerWrapper handler;

    ExoPlayerImplInternal(final ExoPlayerImpl player, Looper looper) {
        this.handler = new SystemHandlerWrapper(new Handler(looper, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    player.prepared();
                }
                return true;
            }
        }));
    }

    /**
     * Only drops pending messages, where the library also ends its playback thread.
     */
    public void release() {
        handler.handler.removeCallbacksAndMessages(null);
    }
}
