package d.f.a.p.d;

import android.Manifest;

import com.google.gson.GsonBuilder;

import h.Response;
import h.o;
import h.t;
import h.u;
import h.w;
import h.x;
import h.z;

import java.util.HashMap;
import java.util.Map;

/**
 * paytmassist enable request
 */
public class a_2 implements Runnable {
    public final b_2 c;

    public a_2(b_2 host) {
        this.c = host;
    }

    @Override
    public void run() {
        if(c.h != null) {
            try {

                Map<String, String> assistParams = new HashMap<>();
                assistParams.put("mid", c.h);

                t JSON = t.a("application/json; charset=utf-8");
                u client = new u();
                String jsonParams = new GsonBuilder().create().toJson(assistParams);
                z body = z.a(JSON, jsonParams);
                x request = new x.a_2().a("https://securegw.paytm.in/merchant-settlement-service/paytmAssist/enable").a("POST", body).a();
                w call = new w(client, request, false);
                call.e = ((o) client.i).a;
                Response response = call.a();
                if (response.i != null && c.c != null) {
                    c.c.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            b_2 host = c;
                            String appVersion = "";
                            if (b.i.f.a_2.a(host.c, Manifest.permission.READ_SMS) == 0 && b_2.l) {
                                host.a();
                                host.g.c.put("smsPermission", true);
                                host.b();
                                try {
                                    appVersion = host.c.getPackageManager().getPackageInfo(host.c.getPackageName(), 0).versionName;
                                    host.g.a(Boolean.TRUE);
                                    host.g.a(host.c.getPackageName(), host.f, appVersion);
                                } catch (Exception ignore) {}
                            } else if (b.i.f.a_2.a(host.c, Manifest.permission.READ_SMS) != 0 && b_2.l) {
                                host.a();
                                host.g.c.put("smsPermission", false);
                                host.b();
                                try {
                                    appVersion = host.c.getPackageManager().getPackageInfo(host.c.getPackageName(), 0).versionName;
                                    host.g.a(Boolean.TRUE);
                                    host.g.a(host.c.getPackageName(), host.f, appVersion);
                                } catch (Exception ignore) {}
                            } else {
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
                response.close();
            } catch (Exception ignored) {}

        }
    }

}
