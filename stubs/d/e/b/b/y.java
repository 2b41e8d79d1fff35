// Stand-in for ExoPlayer's ExoPlayerImpl (obfuscated name y): reports buffering (2), then ready (3)
// to the registered listeners on the main looper once the prepare message is handled.
package d.e.b.b;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public class y {
    public d.e.b.b.c1.u s;
    public boolean p_2;
    public int o_2;
    public final z f;
    public final Handler e = new Handler(Looper.getMainLooper());
    public i0 t;
    public final CopyOnWriteArrayList<n.a_2> h = new CopyOnWriteArrayList<>();
    boolean playWhenReady;

    y(Looper looper) {
        this.f = new z(this, looper);
    }

    public i0 a(boolean resetPosition, boolean resetState, int playbackState) {
        return new i0();
    }

    public void a(i0 playbackInfo, boolean positionDiscontinuity, int discontinuityReason, int timelineChangeReason,
                  boolean seekProcessed) {
        this.t = playbackInfo;
    }

    void prepared() {
        report(2);
        report(3);
    }

    private void report(final int playbackState) {
        e.post(new Runnable() {
            @Override
            public void run() {
                for (n.a_2 holder : h) {
                    holder.a.a(playWhenReady, playbackState);
                }
            }
        });
    }
}
