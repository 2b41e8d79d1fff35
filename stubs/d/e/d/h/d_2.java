// Stand-in for Firebase Database's DatabaseReference under its obfuscated name.
package d.e.d.h;

import d.e.d.h.r.Repo;
import d.e.d.h.r.a1.QueryParams;
import d.e.d.h.r.l;

public class d_2 {
    public final Repo a;
    public final l b;
    public final QueryParams c = new QueryParams();

    public d_2(Repo repo, l path) {
        this.a = repo;
        this.b = path;
    }

    public d_2 a(String child) {
        return new d_2(a, new l(b, child));
    }
}
