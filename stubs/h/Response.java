// Stand-in for OkHttp's Response (name free); i is the body.
package h;

import okhttp3.ResponseBody;

public class Response {
    public final okhttp3.Response a;
    public final ResponseBody i;

    public Response(okhttp3.Response response) {
        this.a = response;
        this.i = response.body();
    }

    public void close() {
        a.close();
    }
}
