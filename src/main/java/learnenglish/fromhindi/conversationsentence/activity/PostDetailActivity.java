/*
 * Displays one post passed in through intent extras: a title, up to three HTML descriptions in
 * WebViews, and an optional button that opens a PDF in an outside viewer. Each non-empty
 * description also gets a banner placed in its own container. onCreate reads the extras, fills the
 * views, and stores each banner it creates in a field. onDestroy then releases whatever those
 * fields hold. The toolbar's up arrow goes back through onBackPressed.
 */
package learnenglish.fromhindi.conversationsentence.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import app.utils.RequestUtils;

import app.utils.AdConfig;

import learnenglish.fromhindi.conversationsentence.R;

public class PostDetailActivity extends AppCompatActivity {

    public Context context;
    public AppCompatTextView titleText;
    public WebView description1View;
    public WebView description2View;
    public WebView description3View;
    public AppCompatButton viewPdfButton;
    public String pdfName;
    public String title;
    public String description1;
    public String description2;
    public String description3;
    /**
     * Facebook banners. Numbers 1 to 3 match description1 to description3 and the containers
     * adView, adView_2 and adView_3.
     */
    public AdView fbAdView1;
    public AdView fbAdView2;
    public AdView fbAdView3;
    /**
     * AdMob banners, numbered the same way as the Facebook fields. Only one of the two sets is
     * ever filled, depending on AdConfig.useAdMob.
     */
    public com.google.android.gms.ads.AdView publisherAdView1;
    public com.google.android.gms.ads.AdView publisherAdView2;
    public com.google.android.gms.ads.AdView publisherAdView3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_detail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Post Detail");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        context = this;
        titleText = (AppCompatTextView) findViewById(R.id.txtTitle);
        description1View = (WebView) findViewById(R.id.txtDescription1);
        description2View = (WebView) findViewById(R.id.txtDescription2);
        description3View = (WebView) findViewById(R.id.txtDescription3);
        viewPdfButton = (AppCompatButton) findViewById(R.id.btnViewPDF);

        // getStringExtra returns null for an absent key, and isEmpty is called on pdf and on all
        // three descriptions below. Callers must therefore pass all four, using an empty string to
        // mean "none".
        title = getIntent().getStringExtra("title");
        description1 = getIntent().getStringExtra("description1");
        description2 = getIntent().getStringExtra("description2");
        description3 = getIntent().getStringExtra("description3");
        pdfName = getIntent().getStringExtra("pdf");
        // The button is only ever made visible here, never hidden. With an empty name it keeps
        // whatever visibility the layout declares.
        if (!pdfName.isEmpty()) {
            viewPdfButton.setVisibility(View.VISIBLE);
        }
        titleText.setText(title);

        // Each non-empty description gets its own banner: AdMob when enabled, otherwise Facebook
        if (AdConfig.useAdMob) {
            // The SDK is initialised before any AdMob banner is built, and only in this branch, so
            // the Facebook path never touches it.
            MobileAds.initialize(PostDetailActivity.this,
                    AdConfig.adMobAppId);
            if (!description1.isEmpty()) {
                // With a null base URL the string is rendered as UTF-8 HTML with no base for
                // relative links. An empty description leaves its WebView blank and creates no
                // banner.
                description1View.loadDataWithBaseURL(null, description1, "text/html", "utf-8", null);
                publisherAdView1 = new com.google.android.gms.ads.AdView(PostDetailActivity.this);
                publisherAdView1.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                publisherAdView1.setAdUnitId(AdConfig.adMobBannerId);
                ((LinearLayout) findViewById(R.id.adView)).addView(publisherAdView1);
                // The ad size and unit ID must be set before loadAd. The banner is attached to its
                // container first, so it appears once loaded.
                publisherAdView1.loadAd(new AdRequest.Builder().build());
            }
            if (!description2.isEmpty()) {
                description2View.loadDataWithBaseURL(null, description2, "text/html", "utf-8", null);
                publisherAdView2 = new com.google.android.gms.ads.AdView(PostDetailActivity.this);
                publisherAdView2.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                publisherAdView2.setAdUnitId(AdConfig.adMobBannerId);
                ((LinearLayout) findViewById(R.id.adView_2)).addView(publisherAdView2);
                publisherAdView2.loadAd(new AdRequest.Builder().build());
            }
            if (!description3.isEmpty()) {
                description3View.loadDataWithBaseURL(null, description3, "text/html", "utf-8", null);
                publisherAdView3 = new com.google.android.gms.ads.AdView(PostDetailActivity.this);
                publisherAdView3.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                publisherAdView3.setAdUnitId(AdConfig.adMobBannerId);
                ((LinearLayout) findViewById(R.id.adView_3)).addView(publisherAdView3);
                publisherAdView3.loadAd(new AdRequest.Builder().build());
            }
        } else {
            // The Facebook constructor takes the placement ID and a 50dp banner size, so each
            // banner can be attached and loaded right away.
            if (!description1.isEmpty()) {
                description1View.loadDataWithBaseURL(null, description1, "text/html", "utf-8", null);
                fbAdView1 = new AdView(PostDetailActivity.this, AdConfig.facebookBannerId,
                        AdSize.BANNER_HEIGHT_50);
                ((LinearLayout) findViewById(R.id.adView)).addView(fbAdView1);
                fbAdView1.loadAd();
            }
            if (!description2.isEmpty()) {
                description2View.loadDataWithBaseURL(null, description2, "text/html", "utf-8", null);
                fbAdView2 = new AdView(PostDetailActivity.this, AdConfig.facebookBannerId,
                        AdSize.BANNER_HEIGHT_50);
                ((LinearLayout) findViewById(R.id.adView_2)).addView(fbAdView2);
                fbAdView2.loadAd();
            }
            if (!description3.isEmpty()) {
                description3View.loadDataWithBaseURL(null, description3, "text/html", "utf-8", null);
                fbAdView3 = new AdView(PostDetailActivity.this, AdConfig.facebookBannerId,
                        AdSize.BANNER_HEIGHT_50);
                ((LinearLayout) findViewById(R.id.adView_3)).addView(fbAdView3);
                fbAdView3.loadAd();
            }
        }

        // The listener reads pdfName when clicked, but that value is set only once in onCreate.
        viewPdfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The PDF address is built by appending pdfName to a fixed server path with
                // RequestUtils. The intent also declares the application/pdf type, so only apps
                // that view PDFs are offered.
                intent.setDataAndType(Uri.parse(RequestUtils.newBuilder("http://api-host.example/spokenenglish/").append(pdfName)
                        .toString()), "application/pdf");
                // startActivity throws ActivityNotFoundException when no installed app handles
                // this action and type. Catching it turns that case into a toast instead of a
                // crash.
                try {
                    startActivity(intent);
                } catch(ActivityNotFoundException e) {
                    Toast.makeText(context, "No Application Available to View PDF", Toast.LENGTH_LONG)
                            .show();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate. Other items fall straight through
        // to the superclass, whose result is returned in every case.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only banners that were actually created are destroyed. A null field means that description
     * was empty or the other network's branch ran. super.onDestroy runs last.
     */
    @Override
    public void onDestroy() {
        if (fbAdView1 != null) {
            fbAdView1.destroy();
        }
        if (fbAdView2 != null) {
            fbAdView2.destroy();
        }
        if (fbAdView3 != null) {
            fbAdView3.destroy();
        }
        if (publisherAdView1 != null) {
            publisherAdView1.destroy();
        }
        if (publisherAdView2 != null) {
            publisherAdView2.destroy();
        }
        if (publisherAdView3 != null) {
            publisherAdView3.destroy();
        }
        super.onDestroy();
    }
}
