/*
 * Shows a screen with a toolbar titled from the launching intent's "title" extra, a banner ad and
 * a web view, then asks a remote endpoint for content of the kind named by the intent's "type"
 * extra. The banner comes from AdMob or from Facebook depending on AdConfig.useAdMob, and either
 * one goes into the same container. The request runs through ApiRequest and hands its result to a
 * CompanyInfoCallback built with this activity, whose public fields (webView, rootLayout,
 * progressDialog) are all set before the request starts.
 */
package learnenglish.fromhindi.conversationsentence.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import app.dialogs.ProgressHelper;

import app.utils.RequestUtils;
import app.callbacks.CompanyInfoCallback;
import app.utils.AdConfig;
import app.utils.ApiRequest;

import java.util.HashMap;

import learnenglish.fromhindi.conversationsentence.R;

public class CompanyInfoActivity extends AppCompatActivity {

    public Context context;
    public ProgressDialog progressDialog;
    public String contentType;
    public RelativeLayout rootLayout;
    public WebView webView;

    public AdView facebookAdView;
    public com.google.android.gms.ads.AdView adMobView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_info);

        Toolbar actionBarToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(actionBarToolbar);

        // This follows setSupportActionBar, so the action bar being titled is the toolbar set just
        // above.
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Only one of adMobView and facebookAdView is created, so the other stays null.
        if (AdConfig.useAdMob) {
            MobileAds.initialize(this, AdConfig.adMobAppId);

            com.google.android.gms.ads.AdSize adSize;
            adSize = com.google.android.gms.ads.AdSize.BANNER;
            LinearLayout adContainer = findViewById(R.id.adView);
            adMobView = new com.google.android.gms.ads.AdView(this);
            adMobView.setAdSize(adSize);
            adMobView.setAdUnitId(AdConfig.adMobBannerId);
            adContainer.addView(adMobView);

            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            adMobView.loadAd(requestBuilder.build());
        } else {
            LinearLayout adContainer = findViewById(R.id.adView);
            facebookAdView = new AdView(this, AdConfig.facebookBannerId, AdSize.BANNER_HEIGHT_50);
            adContainer.addView(facebookAdView);
            facebookAdView.loadAd();
        }

        context = CompanyInfoActivity.this;
        // The dialog is created before the params because RequestUtils.createParams receives it.
        progressDialog = ProgressHelper.create(CompanyInfoActivity.this);
        rootLayout=(RelativeLayout)findViewById(R.id.rlRoot);
        webView = (WebView) findViewById(R.id.wvInfo);

        contentType=getIntent().getStringExtra("type");

        /*Hit the server to get data*/

            HashMap<String,String> params= RequestUtils.createParams(progressDialog);
            params.put("type",contentType);

            // The "type" value sent to the server comes straight from the intent and may be null
            // if the extra is absent.
            new ApiRequest(context,"http://api.example/spokenenglish/mobileapp/getFiles",params,new CompanyInfoCallback(CompanyInfoActivity.this)).execute();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow behaves like the back button.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // The null check skips destroy when the AdMob branch ran and no Facebook banner exists.
        if (facebookAdView != null) {
            facebookAdView.destroy();
        }

        super.onDestroy();
    }
}
