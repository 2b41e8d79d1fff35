// Stand-in for Google Mobile Ads' MobileAds; initialize is a no-op.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
