// Stand-in for OkHttp's Request under its obfuscated name; x.a_2 is the Builder. Hands on to okhttp3.
package h;

import okhttp3.Request;

public class x {
    public final Request a;

    public x(Request request) {
        this.a = request;
    }

    public static class a_2 {
        public final Request.Builder b = new Request.Builder();

        public a_2 a(String url) {
            b.url(url);
            return this;
        }

        public a_2 a(String method, z body) {
            b.method(method, body == null ? null : body.a);
            return this;
        }

        public x a() {
            return new x(b.build());
        }
    }
}
