// Stand-in for ExoPlayer's ExoPlayerImpl: reports buffering (2), then ready (3) to the registered
// listeners on the main looper once the prepare message is handled.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public class ExoPlayerImpl {
    public ExoPlaybackException playbackError;
    public boolean hasPendingPrepare;
    public int pendingOperationAcks;
    public final ExoPlayerImplInternal internalPlayer;
    public final Handler eventHandler = new Handler(Looper.getMainLooper());
    public PlaybackInfo playbackInfo;
    public final CopyOnWriteArrayList<BasePlayer.ListenerHolder> listeners = new CopyOnWriteArrayList<>();
    boolean playWhenReady;

    ExoPlayerImpl(Looper looper) {
        this.internalPlayer = new ExoPlayerImplInternal(this, looper);
    }

    public PlaybackInfo getResetPlaybackInfo(boolean resetPosition, boolean resetState, int playbackState) {
        // Ignores all three arguments and returns an empty info.
        return new PlaybackInfo();
    }

    public void updatePlaybackInfo(PlaybackInfo playbackInfo, boolean positionDiscontinuity, int positionDiscontinuityReason,
                                   int timelineChangeReason, boolean seekProcessed) {
        // Only stores the info and notifies no listener, where the library reports state and
        // timeline changes here.
        this.playbackInfo = playbackInfo;
    }

    void prepared() {
        report(2);
        report(3);
    }

    private void report(final int playbackState) {
        eventHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BasePlayer.ListenerHolder holder : listeners) {
                    holder.listener.onPlayerStateChanged(playWhenReady, playbackState);
                }
            }
        });
    }
}
