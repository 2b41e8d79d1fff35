// Stand-in for OkHttp's RequestBody under its obfuscated name; hands on to okhttp3.
package h;

import okhttp3.RequestBody;

public class z {
    public final RequestBody a;

    public z(RequestBody body) {
        this.a = body;
    }

    public static z a(t contentType, String content) {
        return new z(RequestBody.create(contentType.a, content));
    }
}
