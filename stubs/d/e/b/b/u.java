// Stand-in for ExoPlayer's DefaultRenderersFactory (obfuscated name u).
package d.e.b.b;

import android.content.Context;

public class u {
    public u(Context context) {
    }
}
