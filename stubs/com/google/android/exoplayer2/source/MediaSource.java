// Stand-in for ExoPlayer's MediaSource.
package com.google.android.exoplayer2.source;

import android.os.Handler;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;

/**
 * Holds only ExoPlayer's two listener methods.
 */
public interface MediaSource {
    void removeEventListener(AnalyticsCollector listener);

    void addEventListener(Handler handler, AnalyticsCollector listener);
}
