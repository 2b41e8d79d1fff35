// Stand-in for OkHttp's MediaType under its obfuscated name; hands on to okhttp3.
package h;

import okhttp3.MediaType;

public class t {
    public final MediaType a;

    public t(MediaType mediaType) {
        this.a = mediaType;
    }

    public static t a(String mediaType) {
        return new t(MediaType.get(mediaType));
    }
}
