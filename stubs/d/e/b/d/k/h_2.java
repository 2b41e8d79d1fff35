// Stand-in for gms Tasks' Task under its obfuscated name.
package d.e.b.d.k;

import com.google.android.gms.tasks.Task;

public class h_2<T> extends Task<T> {
    public boolean d() {
        return isSuccessful();
    }

    public Exception a() {
        return getException();
    }

    public T b() {
        return getResult();
    }

    public <X extends Throwable> T a(Class<X> type) throws X {
        if (type.isInstance(exception)) {
            throw type.cast(exception);
        }
        return getResult();
    }
}
