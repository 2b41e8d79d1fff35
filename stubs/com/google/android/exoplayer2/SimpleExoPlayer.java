// Stand-in for ExoPlayer's SimpleExoPlayer: holds the parts VideoPlayerActivity reaches into; the
// playback states come from ExoPlayerImpl.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.audio.AudioFocusManager;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

import java.util.List;

public class SimpleExoPlayer implements Player {
    public MediaSource mediaSource;
    public List<Object> currentCues;
    public final ExoPlayerImpl player;
    public final Handler eventHandler;
    public boolean isPriorityTaskManagerRegistered;
    public final BandwidthMeter bandwidthMeter;
    public final AnalyticsCollector analyticsCollector;
    public final AudioFocusManager audioFocusManager;
    public Surface surface;
    public boolean ownsSurface;

    public SimpleExoPlayer(Context context, DefaultRenderersFactory renderersFactory, DefaultTrackSelector trackSelector,
                           DefaultLoadControl loadControl, Object drmSessionManager, BandwidthMeter bandwidthMeter,
                           AnalyticsCollector.Factory analyticsCollectorFactory, Looper looper) {
        // Ignores the renderers factory, track selector, load control and analytics factory it is
        // given.
        this.player = new ExoPlayerImpl(looper);
        this.eventHandler = new Handler(looper);
        this.bandwidthMeter = bandwidthMeter;
        this.analyticsCollector = new AnalyticsCollector();
        this.audioFocusManager = new AudioFocusManager();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        player.playWhenReady = playWhenReady;
    }

    public void updatePlayWhenReady(boolean playWhenReady, int playerCommand) {
        player.playWhenReady = playWhenReady && playerCommand != -1;
    }

    /**
     * Always 0, as are both positions below, and seekTo ignores its arguments; the library reports
     * the real window and playback position.
     */
    public int getCurrentWindowIndex() {
        return 0;
    }

    public long getContentPosition() {
        return 0;
    }

    public long getCurrentPosition() {
        return 0;
    }

    public void seekTo(int windowIndex, long positionMs) {
    }

    public void verifyApplicationThread() {
    }

    public void removeSurfaceCallbacks() {
    }
}
