// Stand-in for ExoPlayer's ExtractorMediaSource (obfuscated name c1.r): keeps its Uri, loads nothing.
package d.e.b.b.c1;

import android.net.Uri;
import android.os.Handler;

public class r implements u {
    public final Uri a;

    public r(Uri uri, d.e.b.b.g1.n dataSourceFactory, d.e.b.b.y0.e_2 extractorsFactory, d.e.b.b.g1.o loadErrorPolicy,
             String customCacheKey, int continueLoadingCheckInterval, Object tag, Object unused) {
        this.a = uri;
    }

    @Override
    public void a(d.e.b.b.u0.a_2 listener) {
    }

    @Override
    public void a(Handler handler, d.e.b.b.u0.a_2 listener) {
    }
}
