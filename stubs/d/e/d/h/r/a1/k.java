// Stand-in for Firebase Database's QuerySpec under its obfuscated name.
package d.e.d.h.r.a1;

import com.google.firebase.database.core.view.QueryParams;

import d.e.d.h.r.l;

public class k {
    public k(l path, QueryParams params) {
    }
}
