// Stand-in for the YouTube Android Player API's YouTubePlayer with its OnInitializedListener,
// Provider and PlayerStyle.
package com.google.android.youtube.player;

public interface YouTubePlayer {
    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }

    interface Provider {
    }

    enum PlayerStyle {
        DEFAULT
    }
}
