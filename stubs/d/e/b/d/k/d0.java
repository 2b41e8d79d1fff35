// Stand-in for gms Tasks' task implementation under its obfuscated name.
package d.e.b.d.k;

import com.google.android.gms.tasks.Task;

public class d0<T> extends Task<T> {
    public void a(Exception e) {
        setException(e);
    }
}
