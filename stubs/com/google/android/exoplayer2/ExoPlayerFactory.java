// Stand-in for ExoPlayer's ExoPlayerFactory: its default bandwidth meter.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public class ExoPlayerFactory {
    public static BandwidthMeter getDefaultBandwidthMeter(Context context) {
        // A new meter per call, where the library returns one shared meter.
        return new BandwidthMeter();
    }
}
