/*
 * Hosts the main screen: a bottom bar that swaps five tab fragments in one container, a banner ad
 * and a preloaded interstitial from either the Google or the Facebook ads SDK (chosen by
 * AdConfig.useAdMob), a top options menu, and a lookup that opens one post by id. onCreate builds
 * the ads, binds the views, shows the starting tab and then passes tab taps to HomeNavListener,
 * which is given this activity. showFragment keeps each tab fragment it has added alive and only
 * toggles which one is visible. The interstitial loaded at start is used on exit: a second back
 * press within two seconds shows it or, if it is not ready, closes the task.
 */
package learnenglish.fromhindi.conversationsentence.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.callbacks.HomeAdListener;
import app.callbacks.HomeNavListener;
import app.fragment.DiscussFragment;
import app.fragment.HomeFragment;
import app.fragment.MockCategoryFragment;
import app.fragment.NotificationsFragment;
import app.fragment.VideoCategoryFragment;
import app.utils.AdConfig;
import app.utils.ApiClient;
import app.utils.ApiRequest;
import app.utils.ResponseCallback;
import app.utils.SessionManager;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.dialogs.ProgressHelper;

import java.util.HashMap;

import learnenglish.fromhindi.conversationsentence.R;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity {

    /**
     * Tab bar whose selection listener is attached at the end of onCreate.
     */
    public BottomNavigationView bottomBar;
    public FrameLayout contentContainer;
    public ApiClient appUtils;
    /**
     * Set by the first back press and cleared by a delayed task two seconds later; while it is
     * true, the next back press exits.
     */
    public boolean backPressedOnce = false;
    /**
     * Spinner shown while openSinglePost waits for the server and dismissed on every response
     * path.
     */
    public ProgressDialog progressDialog;
    public RelativeLayout rootLayout;
    /**
     * The activity itself, kept so the anonymous callbacks can launch activities and build
     * requests.
     */
    public Context context2;
    public SessionManager sessionManager2;

    /**
     * Google ads objects, assigned only when AdConfig.useAdMob is true, so they stay null
     * otherwise.
     */
    public com.google.android.gms.ads.AdView bannerAdView;
    public com.google.android.gms.ads.InterstitialAd interstitialAd;

    /**
     * Facebook ads objects, assigned only when AdConfig.useAdMob is false.
     */
    public InterstitialAd fbInterstitialAd;
    public AdView fbBannerAd;

    // Shows the fragment of the given tab position and hides the fragments of the other tabs.
    public void showFragment(int i) {
        // Positions 0 to 4 map to the tags "one" to "five" and to HomeFragment,
        // MockCategoryFragment, DiscussFragment, NotificationsFragment and VideoCategoryFragment;
        // any other value changes nothing. A fragment is created and added only the first time its
        // tag is missing, and later calls just show it, so its state survives tab switches.
        // Example: the first call with 2 adds a DiscussFragment tagged "three", commits, then
        // hides whichever of "one", "two", "four" and "five" already exist.
        FragmentTransaction transaction;
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (i == 0) {
            if (fragmentManager.findFragmentByTag("one") != null) {
                transaction = new BackStackRecord(getSupportFragmentManager());
                transaction.show(fragmentManager.findFragmentByTag("one"));
            } else {
                transaction = new BackStackRecord(fragmentManager);
                transaction.doAddOp(R.id.contentContainer, new HomeFragment(), "one", FragmentTransaction.OP_ADD);
            }
            // The show or add is committed before the other tabs are hidden. Each hide goes
            // through RequestUtils.hideFragment with its own new transaction, and the null checks
            // keep tags that were never added from being passed.
            transaction.commit();
            if (fragmentManager.findFragmentByTag("two") != null) {
                app.utils.RequestUtils.hideFragment(fragmentManager, "two", new BackStackRecord(fragmentManager));
            }
            if (fragmentManager.findFragmentByTag("three") != null) {
                app.utils.RequestUtils.hideFragment(fragmentManager, "three", new BackStackRecord(fragmentManager));
            }
            if (fragmentManager.findFragmentByTag("four") != null) {
                app.utils.RequestUtils.hideFragment(fragmentManager, "four", new BackStackRecord(fragmentManager));
            }
            if (fragmentManager.findFragmentByTag("five") != null) {
                app.utils.RequestUtils.hideFragment(fragmentManager, "five", new BackStackRecord(fragmentManager));
            }
        }
        if (i == 1) {
            if (fragmentManager.findFragmentByTag("two") != null) {
                transaction = new BackStackRecord(getSupportFragmentManager());
                transaction.show(fragmentManager.findFragmentByTag("two"));
            } else {
                transaction = new BackStackRecord(fragmentManager);
                transaction.doAddOp(R.id.contentContainer, new MockCategoryFragment(), "two", FragmentTransaction.OP_ADD);
            }
            transaction.commit();
            if (fragmentManager.findFragmentByTag("one") != null) {
                app.utils.RequestUtils.hideFragment(fragmentManager, "one", new BackStackRecord(fragmentManager));
            }
            if (fragmentManager.findFragmentByTag("three") != null) {
                app.utils.RequestUtils.hideFragment(fragmentManager, "three", new BackStackRecord(fragmentManager));
            }
            if (fragmentManager.findFragmentByTag("four") != null) {
                app.utils.RequestUtils.hideFragment(fragmentManager, "four", new BackStackRecord(fragmentManager));
            }
            if (fragmentManager.findFragmentByTag("five") != null) {
                app.utils.RequestUtils.hideFragment(fragmentManager, "five", new BackStackRecord(fragmentManager));
            }
        }
        if (i == 2) {
            if (fragmentManager.findFragmentByTag("three") != null) {
                transaction = new BackStackRecord(getSupportFragmentManager());
                transaction.show(fragmentManager.findFragmentByTag("three"));
            } else {
                transaction = new BackStackRecord(fragmentManager);
                transaction.doAddOp(R.id.contentContainer, new DiscussFragment(), "three", FragmentTransaction.OP_ADD);
            }
            transaction.commit();
            if (fragmentManager.findFragmentByTag("two") != null) {
                app.utils.RequestUtils.hideFragment(fragmentManager, "two", new BackStackRecord(fragmentManager));
            }
            if (fragmentManager.findFragmentByTag("one") != null) {
                app.utils.RequestUtils.hideFragment(fragmentManager, "one", new BackStackRecord(fragmentManager));
            }
            if (fragmentManager.findFragmentByTag("four") != null) {
                app.utils.RequestUtils.hideFragment(fragmentManager, "four", new BackStackRecord(fragmentManager));
            }
            if (fragmentManager.findFragmentByTag("five") != null) {
                app.utils.RequestUtils.hideFragment(fragmentManager, "five", new BackStackRecord(fragmentManager));
            }
        }
        if (i == 3) {
            if (fragmentManager.findFragmentByTag("four") != null) {
                transaction = new BackStackRecord(getSupportFragmentManager());
                transaction.show(fragmentManager.findFragmentByTag("four"));
            } else {
                transaction = new BackStackRecord(fragmentManager);
                transaction.doAddOp(R.id.contentContainer, new NotificationsFragment(), "four", FragmentTransaction.OP_ADD);
            }
            transaction.commit();
            if (fragmentManager.findFragmentByTag("two") != null) {
                app.utils.RequestUtils.hideFragment(fragmentManager, "two", new BackStackRecord(fragmentManager));
            }
            if (fragmentManager.findFragmentByTag("three") != null) {
                app.utils.RequestUtils.hideFragment(fragmentManager, "three", new BackStackRecord(fragmentManager));
            }
            if (fragmentManager.findFragmentByTag("one") != null) {
                app.utils.RequestUtils.hideFragment(fragmentManager, "one", new BackStackRecord(fragmentManager));
            }
            if (fragmentManager.findFragmentByTag("five") != null) {
                app.utils.RequestUtils.hideFragment(fragmentManager, "five", new BackStackRecord(fragmentManager));
            }
        }
        if (i == 4) {
            if (fragmentManager.findFragmentByTag("five") != null) {
                transaction = new BackStackRecord(getSupportFragmentManager());
                transaction.show(fragmentManager.findFragmentByTag("five"));
            } else {
                transaction = new BackStackRecord(fragmentManager);
                transaction.doAddOp(R.id.contentContainer, new VideoCategoryFragment(), "five", FragmentTransaction.OP_ADD);
            }
            transaction.commit();
            if (fragmentManager.findFragmentByTag("two") != null) {
                app.utils.RequestUtils.hideFragment(fragmentManager, "two", new BackStackRecord(fragmentManager));
            }
            if (fragmentManager.findFragmentByTag("three") != null) {
                app.utils.RequestUtils.hideFragment(fragmentManager, "three", new BackStackRecord(fragmentManager));
            }
            if (fragmentManager.findFragmentByTag("four") != null) {
                app.utils.RequestUtils.hideFragment(fragmentManager, "four", new BackStackRecord(fragmentManager));
            }
            if (fragmentManager.findFragmentByTag("one") != null) {
                app.utils.RequestUtils.hideFragment(fragmentManager, "one", new BackStackRecord(fragmentManager));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Holds the starting tab chosen from the launch intent below.
        int position;
        setContentView(R.layout.activity_home);

        // Exactly one ads SDK is set up per launch; both branches put a banner into the
        // R.id.adView container and start loading an interstitial that is kept for the exit path.
        if (AdConfig.useAdMob){

            // The SDK is initialized before any Google ad view or request is created.
            MobileAds.initialize(this, AdConfig.adMobAppId);

            bannerAdView = new com.google.android.gms.ads.AdView(this);

            LinearLayout adContainer = findViewById(R.id.adView);
            bannerAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            bannerAdView.setAdUnitId(AdConfig.adMobBannerId);
            adContainer.addView(bannerAdView);
            bannerAdView.loadAd(new AdRequest.Builder().build());

            interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            interstitialAd.setAdUnitId(AdConfig.adMobInterstitialId);
            // Loaded once here so it is likely ready by the time onBackPressed wants to show it;
            // nothing in this class reloads it.
            interstitialAd.loadAd(new AdRequest.Builder().build());

            // onAdClosed() calls finishAffinity, so closing the interstitial shown on exit also ends the
            // task.
            interstitialAd.setAdListener(new AdListener(){
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failed load is only logged; onBackPressed then finds isLoaded() false and
                    // exits directly.
                    Log.e("onAdFailedToLoadi", String.valueOf(errorCode));
                }
                @Override
                public void onAdClosed() {
                    Log.e("onAdClosedi", "success");
                    finishAffinity();
                }
                @Override
                public void onAdLeftApplication() {
                    Log.e("onAdLeftApplicationi", "success");
                }
                @Override
                public void onAdLoaded() {
                    Log.e("onAdLoadedi", "success");
                }
                @Override
                public void onAdOpened() {
                    Log.e("onAdOpenedi", "success");
                }
            });

        }else {
            // The Facebook interstitial reports its load events to HomeAdListener, which is given
            // this activity.
            fbInterstitialAd = new InterstitialAd(this, AdConfig.fbInterstitialId);

            fbInterstitialAd.loadAd(fbInterstitialAd.buildLoadAdConfig()
                    .withAdListener(new HomeAdListener(this))
                    .build());

            fbBannerAd = new AdView(this, AdConfig.facebookBannerId, AdSize.BANNER_HEIGHT_50);

            LinearLayout adContainer = findViewById(R.id.adView);
            adContainer.addView(fbBannerAd);
            // This banner is released in onDestroy.
            fbBannerAd.loadAd();
        }

        // Views and helpers are bound after setContentView so findViewById can resolve them, and
        // before showFragment, which adds into contentContainer.
        context2 = this;
        this.progressDialog = ProgressHelper.create(this);
        this.appUtils = new ApiClient();
        this.sessionManager2 = new SessionManager(context2);
        this.rootLayout = (RelativeLayout) findViewById(R.id.rlRoot);
        this.bottomBar = (BottomNavigationView) findViewById(R.id.bottomBar);
        this.contentContainer = (FrameLayout) findViewById(R.id.contentContainer);
        // A "from" extra of "discuss" opens tab 2 and "notification" opens tab 3, compared
        // ignoring case. If the extra is present with any other value, no tab is shown at start;
        // only without the extra does tab 0 open. The extra is dereferenced, so it must hold a
        // string.
        if (getIntent().hasExtra("from")){
            if (getIntent().getStringExtra("from").equalsIgnoreCase("discuss")){
                position = 2;
                showFragment(position);
            }
            else if (getIntent().getStringExtra("from").equalsIgnoreCase("notification")){
                position = 3;
                showFragment(position);
            }
        }
        else {
            position = 0;
            showFragment(position);
        }

        // Attached after the first tab is shown, so the initial showFragment call does not go
        // through the listener.
        bottomBar.setOnNavigationItemSelectedListener(new HomeNavListener(this));
    }

    /**
     * Asks the server for one post by id and opens PostDetailActivity with its title, three
     * descriptions and pdf value.
     */
    public void openSinglePost(String postId) {
        // Shown before the request starts; each callback path ends by dismissing it.
        this.progressDialog.show();

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("post_id", postId);
        // The request runs asynchronously through execute(). Its callbacks use rootLayout,
        // appUtils and progressDialog, so they rely on onCreate having set them.
        new ApiRequest(this.context2, "https://appserver.example/spokenenglish/mobileapp/getSinglePost", hashMap, new ResponseCallback() {
            @Override
            public void onFailure(String str) {
                progressDialog.dismiss();
                appUtils.showMessage(rootLayout, str);
            }

            @Override
            public void onSuccess(String str) {
                // A body of exactly "0" means the post was deleted; any other body is parsed as
                // JSON holding a "post" object. Example: a post object without a "pdf" key throws
                // JSONException, which shows the retry message instead of opening the screen.
                if (str.equals("0")) {
                    appUtils.showMessage(rootLayout, "Post is deleted.");
                } else {
                    try {
                        JSONObject jSONObject = new JSONObject(str).getJSONObject("post");
                        Intent intent = new Intent(context2, PostDetailActivity.class);
                        intent.putExtra("title", jSONObject.getString("post_title"));
                        intent.putExtra("description1", jSONObject.getString("post_description"));
                        intent.putExtra("description2", jSONObject.getString("post_description_2"));
                        intent.putExtra("description3", jSONObject.getString("post_description_3"));
                        intent.putExtra("pdf", jSONObject.getString("pdf"));
                        context2.startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        appUtils.showMessage(rootLayout, "Error come. Please try again.");
                    }
                }
                // Reached after both the deleted branch and the parse branch, including when
                // parsing failed.
                progressDialog.dismiss();
            }
        }).execute();
    }


    @Override
    public void onBackPressed() {
        // Second press inside the window: show the preloaded interstitial if it is ready,
        // otherwise end the task at once.
        if (this.backPressedOnce) {
            if (AdConfig.useAdMob){
                // isLoaded() stays false when loading failed, so a failed ad never blocks exit.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Log.e("TAG", "The interstitial wasn't loaded yet.");
                    finishAffinity();
                }

            }else {
                if (fbInterstitialAd.isAdLoaded()) {
                    fbInterstitialAd.show();
                } else {
                    Log.e("TAG", "The interstitial wasn't loaded yet.");
                    finishAffinity();
                }
            }
            // Returning here leaves the flag set. super.onBackPressed() is never called in this
            // method, so back never pops this screen in the usual way.
            return;
        }
        // The first press only arms the flag and shows a warning. Example: presses at 0 ms and
        // 1500 ms exit; presses at 0 ms and 2500 ms each show the toast, because the delayed task
        // cleared the flag at 2000 ms.
        this.backPressedOnce = true;
        Toast.makeText(this, "Press back again to exit.", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.top_nav_menu, menu);
        return true;
    }

    /**
     * Returning true keeps the menu shown without changing its items.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Profile opens the profile screen only for a logged-in session; otherwise it opens the
        // login screen with the extra menu=profile.
        if (menuItem.getItemId() == R.id.nav_profile) {
            Intent intent;
            if (this.sessionManager2.isLoggedIn()) {
                intent = new Intent(this, ProfileNewActivity.class);
            } else {
                intent = new Intent(this, SocialLoginActivity.class);
                intent.putExtra("menu", "profile");
            }
            startActivity(intent);
        } else if (menuItem.getItemId() == R.id.nav_orders) {
            startActivity(new Intent(this, MyOrdersActivity.class));
        } else if (menuItem.getItemId() == R.id.nav_about || menuItem.getItemId() == R.id.nav_privacy || menuItem.getItemId() == R.id.nav_terms) {
            // Each company page is asked for by its type; the menu title titles it.
            Intent intent = new Intent(this, CompanyInfoActivity.class);
            intent.putExtra("title", menuItem.getTitle().toString());
            // Example: nav_privacy yields "privacy"; nav_terms fails both tests and falls through
            // to "terms".
            intent.putExtra("type", menuItem.getItemId() == R.id.nav_about ? "about" : menuItem.getItemId() == R.id.nav_privacy ? "privacy" : "terms");
            startActivity(intent);
        }
        // Every item, handled or not, is also passed to the superclass, and its result is
        // returned.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onDestroy() {
        // fbBannerAd is set only in the Facebook branch, so the null check skips this call when
        // Google ads are in use.
        if (fbBannerAd != null)
            fbBannerAd.destroy();
        super.onDestroy();
    }
}
