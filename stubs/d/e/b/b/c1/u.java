// Stand-in for ExoPlayer's MediaSource (obfuscated name c1.u).
package d.e.b.b.c1;

import android.os.Handler;

public interface u {
    void a(d.e.b.b.u0.a_2 listener);

    void a(Handler handler, d.e.b.b.u0.a_2 listener);
}
