/*
 * Shows a three-column grid of the categories passed in as a JSON string, with a banner ad above
 * it. onCreate picks the ad kind from AdConfig, parses the "childs" extra into Category objects,
 * and hands the list, the "from_come" extra and the type to CategoryAdapter. The adapter then
 * handles taps on the grid.
 */
package learnenglish.fromhindi.conversationsentence.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import app.adapters.CategoryAdapter;
import app.models.Category;
import app.utils.AdConfig;

import java.util.ArrayList;

import learnenglish.fromhindi.conversationsentence.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The children of a home category ("childs" extra), in the same grid and with the same routing as
 * the home rows.
 */
public class CategoryActivity extends AppCompatActivity {
    public Context context;
    /**
     * Stays "0" unless the intent carries a "type" extra, and reaches the adapter as extraType.
     */
    public String type = "0";

    public ArrayList<Category> categories;
    public CategoryAdapter categoryAdapter;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView recyclerView;

    public com.google.android.gms.ads.AdView adMobBanner;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Category");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Both kinds of banner go into the same adView layout, and only one is made per screen, so
        // adView stays null on the AdMob branch.
        if (AdConfig.useAdMob) {
            MobileAds.initialize(this, AdConfig.adMobAppId);

            LinearLayout adLayout = findViewById(R.id.adView);
            adMobBanner = new com.google.android.gms.ads.AdView(this);
            adMobBanner.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adMobBanner.setAdUnitId(AdConfig.adMobBannerId);
            adLayout.addView(adMobBanner);

            AdRequest adRequest = new AdRequest.Builder().build();
            adMobBanner.loadAd(adRequest);
        } else {
            LinearLayout adLayout = findViewById(R.id.adView);
            adView = new AdView(this, AdConfig.facebookBannerId, AdSize.BANNER_HEIGHT_50);
            adLayout.addView(adView);
            adView.loadAd();
        }

        context = this;
        categories = new ArrayList<>();

        recyclerView = findViewById(R.id.rvCategory);
        recyclerView.setNestedScrollingEnabled(false);
        // Three items per row; the two divider decorations rule each cell off from its neighbours
        // in both directions.
        layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

        categoryAdapter = new CategoryAdapter(context, R.layout.custom_home_category, getIntent().getStringExtra("from_come"));

        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
        }

        try {
            JSONArray array = new JSONArray(getIntent().getStringExtra("childs"));

            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                JSONArray childs = null;

                // A child with no "childs" key of its own gets null here rather than an empty
                // array.
                if (object.has("childs")) {
                    childs = object.getJSONArray("childs");
                }

                // getString throws if any of these five keys is missing, and the catch below then
                // skips the rest, including setting the adapter, so one malformed entry leaves the
                // grid empty.
                Category category = new Category(object.getString("c_id"),
                        object.getString("category"),
                        object.getString("image"),
                        object.getString("parent"),
                        object.getString("menu"),
                        childs);
                categories.add(category);
            }

            // An empty array sets no adapter, so the grid stays blank.
            if (categories.size() > 0) {
                categoryAdapter.items = categories;
                categoryAdapter.extraType = type;
                recyclerView.setAdapter(categoryAdapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow acts as back and returns to the screen that opened this one.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Null on the AdMob branch, which never sets adView.
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }
}
