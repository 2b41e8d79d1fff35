// Stand-in for ExoPlayer's PlaybackInfo; a type only.
package com.google.android.exoplayer2;

public class PlaybackInfo {
}
