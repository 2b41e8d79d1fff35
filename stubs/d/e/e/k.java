// Stand-in for Gson's Gson under its obfuscated name; a(Object) is toJson.
package d.e.e;

import com.google.gson.Gson;

public class k {
    public final Gson g;

    public k(Gson gson) {
        this.g = gson;
    }

    public String a(Object src) {
        return g.toJson(src);
    }
}
