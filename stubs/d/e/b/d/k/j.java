// Stand-in for gms Tasks' TaskExecutors under its obfuscated name; a runs on the main thread.
package d.e.b.d.k;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class j {
    public static final Executor a = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };
}
