// Stand-in for the YouTube Android Player API's wrapper of a RemoteException (obfuscated name g.j).
package d.e.b.f.a.g;

import android.os.RemoteException;

public class j extends RuntimeException {
    public j(RemoteException cause) {
        super(cause);
    }
}
