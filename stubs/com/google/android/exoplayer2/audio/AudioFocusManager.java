// Stand-in for ExoPlayer's AudioFocusManager.
package com.google.android.exoplayer2.audio;

public class AudioFocusManager {
    public int audioFocusState;

    /**
     * Empty, so audio focus is never released here.
     */
    public void abandonAudioFocus(boolean forceAbandon) {
    }
}
