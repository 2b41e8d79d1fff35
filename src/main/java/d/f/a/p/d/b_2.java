/*
 * Holds the setup for an embedded payment helper that works with a WebView and an activity. a(...)
 * stores the flags, ids, views and activity, creates a fresh g and registers this object as the
 * JavaScript bridge named "Android". a() starts EasypayLoaderService with a flag derived from k
 * and l, and b() adds a d_2 fragment into the given container. The a_2 runnable calls a() and then
 * b() on the UI thread. Page scripts reach sendEvent through the bridge, and sendEvent
 * rebroadcasts the event within the app.
 */
package d.f.a.p.d;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.paytm.pgsdk.easypay.utils.EasypayLoaderService;

import d.f.a.p.a.d_2;
import d.f.a.p.a.e_2;

public class b_2 implements EasypayLoaderService.a_2 {
    public WebView b;
    /**
     * This static context is set by a(...) and is what a() uses to start the service; a() does
     * nothing while it is null.
     */
    public static Context j;

    /**
     * k and l are static and start as true, so their values are shared by every instance and by
     * readers such as a_2.
     */
    public static boolean k = true;
    public static boolean l = true;

    public String f;
    public String h;
    public Integer e;
    /**
     * Holds the single instance returned by c(), created lazily on the first call.
     */
    public static b_2 i;

    public e_2 g;
    public Activity c;
    public d_2 d_4;
    public d.f.a.p.b.b_2 a;

    public b_2() {
        b = null;
    }

    /**
     * There is no synchronization, so two threads calling this at the same moment could each
     * create an instance.
     */
    public static b_2 c() {
        if (i == null)
            i = new b_2();
        return i;
    }

     @SuppressLint("JavascriptInterface")
    public boolean a(Context appContext, Boolean smsEnabled, Boolean easyPayEnabled, Integer containerId, WebView webView, Activity activity, String orderId, String merchantId) {

        // Writing the static fields through this changes them for every reader, so calling setup
        // again replaces the flags everywhere.
        this.k = smsEnabled;
        this.l = easyPayEnabled;

        this.b = webView;
        this.j = appContext;
        this.e = containerId;
        this.f  = orderId;

        this.g = new e_2();
        this.e = containerId;
        this.c = activity;
        this.h = merchantId;
        // From this point, any script in the WebView can call the public @JavascriptInterface
        // methods on this object as Android.<name>.
        this.b.addJavascriptInterface(this,"Android");
        // Without an activity, a stays null, and the fragment created later in b() is built from
        // that null.
        if(this.c != null)
            this.a = new d.f.a.p.b.b_2(this.c);

        return true;
    }
    public final void b() {
        try {
            // The fragment is not added while the activity is finishing; any exception in the
            // whole step, including a missing activity, is silently ignored.
            if (!c.isFinishing()) {
                d_4 = d_2.a(a);
                FragmentManager fm = c.getFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.add(e, d_4);
                // commitAllowingStateLoss lets the add go through even after the activity has
                // saved its state, at the cost of the change being lost if that state is restored.
                fragmentTransaction.commitAllowingStateLoss();
                String appVersion = c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
                g.a(Boolean.TRUE);
                g.a(c.getPackageName(), f, appVersion);
                g.c.put("mid", h);
            }
        } catch (Exception ignore) {}
    }


    /**
     * The service starts only when the static context j is set; the intent is built with the
     * activity c, but j starts the service.
     */
    public final void a() {
        new EasypayLoaderService(this);
        if(j != null) {
            Intent easypayServiceIntent = new Intent(c, EasypayLoaderService.class);
            // The service receives true only when both the SMS flag k and the flag l are true.
            easypayServiceIntent.putExtra("enableEasyPay", k && l);
            j.startService(easypayServiceIntent);
        }
    }

    /**
     * Page scripts call this as Android.sendEvent. The event name is sent as "eventName", data1
     * becomes "data0" and data2 becomes "data1", so receivers must read the shifted keys.
     */
    @JavascriptInterface
    public void sendEvent(String event, String data1, String data2) {
        Intent intent = new Intent();
        intent.setAction("com.paytm.com.paytm.pgsdk.easypay.CUSTOM_EVENT");
        intent.putExtra("eventName", event);
        intent.putExtra("data0", data1);
        intent.putExtra("data1", data2);
        // Kept inside the app: only its own receivers get the payment event.
        intent.setPackage(c.getPackageName());
        c.sendBroadcast(intent);
    }
}
