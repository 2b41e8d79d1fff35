/*
 * Shows a list of mock test categories that arrive as a JSON string in the launching intent, under
 * a toolbar with an up button and a banner ad. onCreate picks the ad network from
 * AdConfig.useAdMob, then parses the "childs" extra into Category objects and hands that list,
 * together with the "type" extra, to MockCategoryAdapter. Nothing is fetched from the network for
 * the list itself, and the adapter is attached only after every entry has parsed.
 */
package learnenglish.fromhindi.conversationsentence.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;

import app.dialogs.ProgressHelper;

import app.adapters.MockCategoryAdapter;
import app.models.Category;
import app.utils.AdConfig;

import java.util.ArrayList;

import learnenglish.fromhindi.conversationsentence.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MockCategoryActivity extends AppCompatActivity {

    public Context context;
    public ProgressDialog progressDialog;
    public AppCompatTextView errorTextView;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public ArrayList<Category> categoryList;
    public MockCategoryAdapter categoryAdapter;
    /**
     * Starts as "0", but onCreate always overwrites it with the "type" extra, which is null when
     * the caller sent none.
     */
    public String type = "0";
    public AdView adView;
    public com.google.android.gms.ads.AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_category);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Mock Test Category");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The flag decides which network's banner is built; only that network's field is set, and
        // the other stays null.
        if (AdConfig.useAdMob) {
            MobileAds.initialize(this, AdConfig.adMobAppId);

            LinearLayout adContainer = findViewById(R.id.adView);

            mAdView = new com.google.android.gms.ads.AdView(this);
            mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            mAdView.setAdUnitId(AdConfig.adMobBannerId);
            adContainer.addView(mAdView);

            // The local variable refers to the same banner as the field, and the load goes through
            // the BaseAdView type.
            BaseAdView mAdView = this.mAdView;
            AdRequest.Builder builder = new AdRequest.Builder();
            mAdView.loadAd(builder.build());
        } else {
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.adView);
            adView = new AdView(this, AdConfig.facebookBannerId, AdSize.BANNER_HEIGHT_50);
            adContainer.addView(adView);
            adView.loadAd();
        }

        context = this;
        progressDialog = ProgressHelper.create(this);

        categoryList = new ArrayList<>();
        errorTextView = findViewById(R.id.errorTextView);
        recyclerView = findViewById(R.id.rvCategory);
        recyclerView.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        categoryAdapter = new MockCategoryAdapter(context);

        // Passed on unchanged below, so the adapter receives the same type value this activity was
        // started with.
        type = getIntent().getStringExtra("type");
        try {
            // Every element must carry values for c_id, category, image, parent and menu.
            // getString throws JSONException for a missing key, which skips the rest of the loop
            // and the adapter setup, so one bad element leaves the whole list blank.
            JSONArray jsonArray = new JSONArray(getIntent().getStringExtra("childs"));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // "childs" is optional per element; without it the Category gets null children
                // rather than an empty array.
                JSONArray childs = null;
                if (jsonObject.has("childs")) {
                    childs = jsonObject.getJSONArray("childs");
                }
                Category category = new Category(jsonObject.getString("c_id"),
                        jsonObject.getString("category"),
                        jsonObject.getString("image"),
                        jsonObject.getString("parent"),
                        jsonObject.getString("menu"),
                        childs);
                categoryList.add(category);
            }
            // An empty array leaves the RecyclerView with no adapter, so nothing is listed;
            // errorTextView is looked up but not filled here.
            if (categoryList.size() > 0) {
                categoryAdapter.categories = categoryList;
                categoryAdapter.type = type;
                recyclerView.setAdapter(categoryAdapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow reports android.R.id.home, and it is routed through the normal
        // back handling.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Release AdView
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
