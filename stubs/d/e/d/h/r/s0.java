// Stand-in for Firebase Database's ValueEventRegistration under its obfuscated name.
package d.e.d.h.r;

import d.e.d.h.n;

public class s0 {
    public s0(Repo repo, n listener, d.e.d.h.r.a1.k query) {
    }
}
