// Stand-in for OkHttp's EventListener factory under its obfuscated name; a is the listener handed out.
package h;

import okhttp3.Call;
import okhttp3.EventListener;

public class o implements EventListener.Factory {
    public EventListener a = EventListener.NONE;

    @Override
    public EventListener create(Call call) {
        return a;
    }
}
