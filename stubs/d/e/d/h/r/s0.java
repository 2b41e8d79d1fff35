// Stand-in for Firebase Database's ValueEventRegistration under its obfuscated name.
package d.e.d.h.r;

import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.Repo;

public class s0 {
    public s0(Repo repo, ValueEventListener listener, d.e.d.h.r.a1.k query) {
    }
}
