// Stand-in for Firebase Database's add-listener task under its obfuscated name; a no-op.
package d.e.d.h;

import com.google.firebase.database.DatabaseReference;

import d.e.d.h.r.s0;

public class i_2 implements Runnable {
    public i_2(DatabaseReference reference, s0 registration) {
    }

    @Override
    public void run() {
    }
}
