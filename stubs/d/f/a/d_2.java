// Stand-in for the Paytm SDK's PaytmPGService under its obfuscated name. No payment is made: the
// transaction answers TXN_FAILURE through the callback, posted to the main looper, unless a test has set
// the next answer with nextStatus(String), which is used once.
package d.f.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class d_2 {
    private static final d_2 instance = new d_2();
    private static String nextStatus;

    public c_2 order;

    public static d_2 c() {
        return instance;
    }

    public static void nextStatus(String status) {
        nextStatus = status;
    }

    /**
     * The certificate is ignored here, while the SDK's initialize keeps it with the order for the
     * transaction.
     */
    public void a(c_2 order, Object certificate) {
        this.order = order;
    }

    /**
     * The context and both flags go unused here, whereas the SDK starts its payment screen from
     * the context.
     */
    public void a(Context context, boolean sendAllChecksumResponseParams, boolean openInBrowser, final e_2 callback) {
        final Bundle response = new Bundle();
        response.putString("STATUS", nextStatus != null ? nextStatus : "TXN_FAILURE");
        nextStatus = null;
        response.putString("TXNID", "TXN" + System.currentTimeMillis());
        if (order != null) {
            response.putString("ORDERID", order.a.get("ORDER_ID"));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(response);
            }
        });
    }
}
