// Stand-in for ExoPlayer's SimpleExoPlayer (obfuscated name s0): holds the parts VideoPlayerActivity
// reaches into; the playback states come from y.
package d.e.b.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.List;

public class s0 implements m0 {
    public d.e.b.b.c1.u A;
    public List<Object> B;
    public final y c;
    public final Handler d_4;
    public boolean G;
    public final d.e.b.b.g1.f l;
    public final d.e.b.b.u0.a_2 m;
    public final d.e.b.b.v0.k n;
    public Surface q;
    public boolean r;

    public s0(Context context, u renderersFactory, d.e.b.b.e1.d_2 trackSelector, s loadControl, Object drmSessionManager,
              d.e.b.b.g1.f bandwidthMeter, d.e.b.b.u0.a_2.a_3 analyticsCollectorFactory, Looper looper) {
        this.c = new y(looper);
        this.d_4 = new Handler(looper);
        this.l = bandwidthMeter;
        this.m = new d.e.b.b.u0.a_2();
        this.n = new d.e.b.b.v0.k();
    }

    public void a(boolean playWhenReady) {
        c.playWhenReady = playWhenReady;
    }

    public void a(boolean playWhenReady, int playerCommand) {
        c.playWhenReady = playWhenReady && playerCommand != -1;
    }

    public int b0() {
        return 0;
    }

    public long P() {
        return 0;
    }

    public long d0() {
        return 0;
    }

    public void a(int windowIndex, long positionMs) {
    }

    public void e() {
    }

    public void d() {
    }
}
