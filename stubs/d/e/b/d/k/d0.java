// Stand-in for gms Tasks' task implementation under its obfuscated name.
package d.e.b.d.k;

import java.util.concurrent.Executor;

public class d0<T> extends h_2<T> {
    public void a(Exception e) {
        setException(e);
    }

    public h_2<T> a(final Executor executor, final d_2<T> listener) {
        whenComplete(new Runnable() {
            @Override
            public void run() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        listener.a(d0.this);
                    }
                });
            }
        });
        return this;
    }
}
