// Stand-in for Firebase Database's add-listener task under its obfuscated name; a no-op.
package d.e.d.h;

import d.e.d.h.r.s0;

public class i_2 implements Runnable {
    public i_2(d_2 reference, s0 registration) {
    }

    @Override
    public void run() {
    }
}
