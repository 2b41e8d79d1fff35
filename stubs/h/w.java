// Stand-in for OkHttp's RealCall under its obfuscated name; wraps client.newCall, a() executes it.
package h;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;

public class w {
    public final Call c;
    public EventListener e;

    public w(u client, x request, boolean forWebSocket) {
        this.c = client.a.newCall(request.a);
    }

    public Response a() throws IOException {
        return new Response(c.execute());
    }
}
