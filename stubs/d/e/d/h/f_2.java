// Stand-in for Firebase Database's FirebaseDatabase under its obfuscated name; no server behind it.
package d.e.d.h;

import d.e.d.h.r.Repo;

public class f_2 {
    public final Repo c = new Repo();

    public static f_2 a(d.e.d.c_2 app, String url) {
        return new f_2();
    }

    public void a() {
    }
}
