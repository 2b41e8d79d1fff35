// Stand-in for ExoPlayer's AnalyticsCollector, its Factory, its MediaPeriodQueueTracker and the
// tracker's entry MediaPeriodInfo.
package com.google.android.exoplayer2.analytics;

import java.util.ArrayList;
import java.util.Collection;

public class AnalyticsCollector {
    public final MediaPeriodQueueTracker mediaPeriodQueueTracker = new MediaPeriodQueueTracker();

    /**
     * Empty, where the library updates its queue tracker and listeners.
     */
    public void onMediaPeriodReleased(int windowIndex, Object mediaPeriodId) {
    }

    public static class Factory {
    }

    public static class MediaPeriodInfo {
        public int windowIndex;
        public Object mediaPeriodId;
    }

    public static class MediaPeriodQueueTracker {
        public final Collection<MediaPeriodInfo> mediaPeriodInfoQueue = new ArrayList<>();
    }
}
