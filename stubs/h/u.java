// Stand-in for OkHttp's OkHttpClient under its obfuscated name; hands on to okhttp3. i is the listener factory.
package h;

import okhttp3.EventListener;
import okhttp3.OkHttpClient;

public class u {
    public final EventListener.Factory i = new o();
    public final OkHttpClient a = new OkHttpClient.Builder().eventListenerFactory(i).build();
}
