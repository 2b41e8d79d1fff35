/*
 * Static ad switches and ids, plus one shared Audience Network interstitial. The category list
 * loads it on one tap and shows it on the next, with adEnabled recording which step comes next.
 */
package app.utils;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

/**
 * Ad settings. The ids are placeholders. useAdMob false means the Audience Network ads are used.
 */
public class AdConfig {
    public static boolean useAdMob = false;
    public static String adMobAppId = "admob-app-id";
    public static String adMobBannerId = "admob-banner-id";
    public static String adMobInterstitialId = "admob-interstitial-id";
    public static String facebookBannerId = "facebook-banner-id";
    public static String fbInterstitialId = "facebook-interstitial-id";

    /** True once an interstitial for the category clicks has been asked for. */
    public static boolean adEnabled = false;
    /**
     * Null until loadAd first runs; showAd checks for that.
     */
    public static InterstitialAd interstitialAd;

    /**
     * Replaces any earlier interstitial with a new one and starts loading it. The flag is set at
     * once, before the load finishes.
     */
    public static void loadAd(Context context) {
        interstitialAd = new InterstitialAd(context, fbInterstitialId);
        interstitialAd.loadAd();
        adEnabled = true;
    }

    public static void showAd(Context context) {
        // Cleared first, so even when the ad is still loading or has failed, the next tap goes
        // back to loadAd. An ad that has not loaded is simply not shown.
        adEnabled = false;
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
}
