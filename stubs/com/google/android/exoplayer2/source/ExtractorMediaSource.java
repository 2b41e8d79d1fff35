// Stand-in for ExoPlayer's ExtractorMediaSource: keeps its Uri, loads nothing.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

public class ExtractorMediaSource implements MediaSource {
    public final Uri uri;

    public ExtractorMediaSource(Uri uri, DefaultHttpDataSourceFactory dataSourceFactory,
                                DefaultExtractorsFactory extractorsFactory, DefaultLoadErrorHandlingPolicy loadErrorPolicy,
                                String customCacheKey, int continueLoadingCheckInterval, Object tag, Object unused) {
        // Keeps only the uri; the other arguments are ignored, and no listener is ever added or
        // removed.
        this.uri = uri;
    }

    @Override
    public void removeEventListener(AnalyticsCollector listener) {
    }

    @Override
    public void addEventListener(Handler handler, AnalyticsCollector listener) {
    }
}
