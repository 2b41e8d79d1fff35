/*
 * Runnable that sends the merchant id held by its b_2 host to a fixed HTTPS endpoint as the JSON
 * body {"mid": <id>}. When a response body comes back and the host has an activity, it switches to
 * the UI thread. There, depending on the READ_SMS permission and the static b_2.l flag, it starts
 * the loader service, records the permission state, adds the host's fragment and passes the
 * package name, order id and app version to the host's g. Every failure is swallowed, so nothing
 * reports an error to the caller.
 */
package d.f.a.p.d;

import android.Manifest;

import androidx.core.content.ContextCompat;

import com.google.gson.GsonBuilder;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * paytmassist enable request
 */
public class a_2 implements Runnable {
    /**
     * This is the shared host; its h, c, f and g fields must be set by b_2.a(...) before run is
     * called.
     */
    public final b_2 c;

    public a_2(b_2 host) {
        this.c = host;
    }

    @Override
    public void run() {
        // Without a merchant id no request is made at all.
        if(c.h != null) {
            try {

                Map<String, String> assistParams = new HashMap<>();
                assistParams.put("mid", c.h);

                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                OkHttpClient client = new OkHttpClient();
                // Gson serializes the one-entry map into a JSON object, so the body has exactly
                // one "mid" key.
                String jsonParams = new GsonBuilder().create().toJson(assistParams);
                RequestBody body = RequestBody.create(JSON, jsonParams);
                Request request = new Request.Builder().url("https://securegw.paytm.in/merchant-settlement-service/paytmAssist/enable").method("POST", body).build();
                Call call = client.newCall(request);
                // execute blocks the calling thread until the reply arrives, which is why the UI
                // work is posted through runOnUiThread below.
                Response response = call.execute();
                // Only a non-null body is checked, not the HTTP status, so any reply with a body
                // continues to the UI step.
                if (response.body() != null && c.c != null) {
                    c.c.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            b_2 host = c;
                            String appVersion = "";
                            // checkSelfPermission returns 0 for a granted permission. The first
                            // two branches differ only in the smsPermission value stored; the last
                            // branch runs when l is false and calls g.a with FALSE without
                            // starting the service or adding the fragment.
                            if (ContextCompat.checkSelfPermission(host.c, Manifest.permission.READ_SMS) == 0 && b_2.l) {
                                // a() must run before b(), so the service is started before the
                                // fragment is added and the package details are passed to g.
                                host.a();
                                host.g.c.put("smsPermission", true);
                                host.b();
                                try {
                                    // appVersion stays empty if the lookup throws, but then the g
                                    // calls in this try are skipped as well.
                                    appVersion = host.c.getPackageManager().getPackageInfo(host.c.getPackageName(), 0).versionName;
                                    host.g.a(Boolean.TRUE);
                                    host.g.a(host.c.getPackageName(), host.f, appVersion);
                                } catch (Exception ignore) {}
                            } else if (ContextCompat.checkSelfPermission(host.c, Manifest.permission.READ_SMS) != 0 && b_2.l) {
                                host.a();
                                host.g.c.put("smsPermission", false);
                                host.b();
                                try {
                                    appVersion = host.c.getPackageManager().getPackageInfo(host.c.getPackageName(), 0).versionName;
                                    host.g.a(Boolean.TRUE);
                                    host.g.a(host.c.getPackageName(), host.f, appVersion);
                                } catch (Exception ignore) {}
                            } else {
                                // In this branch the READ_SMS check is not made at all, because l
                                // is false.
                                try {
                                    appVersion = host.c.getPackageManager().getPackageInfo(host.c.getPackageName(), 0).versionName;
                                    host.g.a(Boolean.FALSE);
                                    host.g.a(host.c.getPackageName(), host.f, appVersion);
                                } catch (Exception ignore) {
                                }
                            }
                        }
                    });
                }
                // Closing releases the connection whether or not the UI step was posted; if
                // execute throws, the catch below skips this.
                response.close();
            } catch (Exception ignored) {}

        }
    }

}
