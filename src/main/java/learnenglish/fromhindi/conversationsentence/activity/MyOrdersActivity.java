/*
 * Shows the user's subscription period, or a message that there are no orders, above a banner ad.
 * onCreate adds either an AdMob or a Facebook banner to the adView container according to
 * AdConfig.useAdMob. It then reads the stored user details from SessionManager. A type of "0"
 * shows the no-orders text; any other type shows the orders layout, with the start and end dates
 * changed from year-month-day to day-month-year. onDestroy releases whichever banner was created.
 */
package learnenglish.fromhindi.conversationsentence.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;

import app.utils.AdConfig;
import app.utils.SessionManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import learnenglish.fromhindi.conversationsentence.R;

public class MyOrdersActivity extends AppCompatActivity {

    public Context context;
    public RelativeLayout ordersLayout;
    public AppCompatTextView startDateView;
    public AppCompatTextView endDateView;
    public AppCompatTextView noOrdersView;

    /**
     * Source of the stored user details; each read below calls getUserDetails again.
     */
    public SessionManager sessionManager;

    public com.google.android.gms.ads.AdView adMobBanner;
    public AdView facebookBanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("My Orders");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Only one banner field is set; the other stays null, which the null checks in onDestroy
        // depend on. The adView view must be a LinearLayout, or the cast throws.
        if (AdConfig.useAdMob) {
            // Admob Ads
            MobileAds.initialize(this, AdConfig.adMobAppId);
            View adView = findViewById(R.id.adView);
            adMobBanner = new com.google.android.gms.ads.AdView(this);
            adMobBanner.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adMobBanner.setAdUnitId(AdConfig.adMobBannerId);
            ((LinearLayout) adView).addView(adMobBanner);
            BaseAdView bannerView = adMobBanner;
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerView.loadAd(adRequest);
        } else {
            // Facebook Audience Network Ads
            View adView = findViewById(R.id.adView);
            facebookBanner = new AdView(this, AdConfig.facebookBannerId, AdSize.BANNER_HEIGHT_50);
            ((LinearLayout) adView).addView(facebookBanner);
            facebookBanner.loadAd();
        }

        context = this;
        sessionManager = new SessionManager(this);

        startDateView = (AppCompatTextView) findViewById(R.id.txtStartDate);
        endDateView = (AppCompatTextView) findViewById(R.id.txtEndDate);
        noOrdersView = (AppCompatTextView) findViewById(R.id.txtNoOrders);
        ordersLayout = (RelativeLayout) findViewById(R.id.rlOrders);

        // Exactly one of the two views is made visible here, chosen by the stored type.
        if (sessionManager.getUserDetails().get("type").equals("0")) {
            noOrdersView.setVisibility(View.VISIBLE);
        } else {
            ordersLayout.setVisibility(View.VISIBLE);

            // The two formats keep the dashes and reverse the order, so year-month-day text comes
            // out day first and year last. A fixed locale keeps the result independent of the
            // device's language settings.
            SimpleDateFormat inputSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            SimpleDateFormat outputSdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            // If the start date fails to parse, the end date is not tried, and both views keep
            // their text from the layout; the error is only printed.
            try {
                Date startDate = inputSdf.parse(sessionManager.getUserDetails().get("start_date"));
                startDateView.setText(outputSdf.format(startDate));

                Date endDate = inputSdf.parse(sessionManager.getUserDetails().get("end_date"));
                endDateView.setText(outputSdf.format(endDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like the system back button.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Each banner is destroyed when its path created it.
        if (facebookBanner != null) {
            facebookBanner.destroy();
        }
        if (adMobBanner != null) {
            adMobBanner.destroy();
        }
        super.onDestroy();
    }
}
