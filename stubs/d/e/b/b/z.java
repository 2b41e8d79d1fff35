// Stand-in for ExoPlayer's ExoPlayerImplInternal (name free): handles the prepare message (what 0).
package d.e.b.b;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class z {
    public final d.e.b.b.h1.x i;

    z(final y player, Looper looper) {
        this.i = new d.e.b.b.h1.x(new Handler(looper, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    player.prepared();
                }
                return true;
            }
        }));
    }

    public void g() {
        i.a.removeCallbacksAndMessages(null);
    }
}
