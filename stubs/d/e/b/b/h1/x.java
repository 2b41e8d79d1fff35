// Stand-in for ExoPlayer's HandlerWrapper (name free): wraps the player's internal Handler.
package d.e.b.b.h1;

import android.os.Handler;

public class x {
    public final Handler a;

    public x(Handler handler) {
        this.a = handler;
    }
}
