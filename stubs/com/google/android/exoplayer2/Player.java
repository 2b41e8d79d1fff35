// Stand-in for ExoPlayer's Player and its EventListener.
package com.google.android.exoplayer2;

/**
 * Declares only four of ExoPlayer's listener callbacks.
 */
public interface Player {
    interface EventListener {
        void onPlayerError(ExoPlaybackException error);

        void onLoadingChanged(boolean isLoading);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onTimelineChanged(Timeline timeline, Object manifest, int reason);
    }
}
