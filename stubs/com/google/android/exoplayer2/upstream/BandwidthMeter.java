// Stand-in for ExoPlayer's BandwidthMeter (ExoPlayerFactory.getDefaultBandwidthMeter returns one).
package com.google.android.exoplayer2.upstream;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;

public class BandwidthMeter {
    public void removeEventListener(AnalyticsCollector listener) {
    }
}
