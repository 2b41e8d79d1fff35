// Stand-in for Gson's GsonBuilder under its obfuscated name; hands on to com.google.gson.
package d.e.e;

import com.google.gson.GsonBuilder;

public class l {
    public final GsonBuilder b = new GsonBuilder();

    public k a() {
        return new k(b.create());
    }
}
