// Stand-in for the Paytm EasyPay loader service: does nothing.
package com.paytm.pgsdk.easypay.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class EasypayLoaderService extends Service {
    public EasypayLoaderService() {
    }

    public EasypayLoaderService(a_2 host) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public interface a_2 {
    }
}
