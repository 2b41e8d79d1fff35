/*
 * Shows a two-column grid of video subcategories parsed from the JSON array in the "childs" extra.
 * A banner ad sits above it, from AdMob or from Facebook depending on AdConfig.useAdMob. Each
 * entry becomes a Category that carries its own nested "childs" array when it has one. The adapter
 * gets the list and the intent's "type" only if at least one category was parsed, and a parse
 * failure shows an error text instead of the grid.
 */
package learnenglish.fromhindi.conversationsentence.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import app.dialogs.ProgressHelper;

import app.adapters.VideoCategoryAdapter;
import app.models.Category;
import app.utils.AdConfig;

import java.util.ArrayList;

import learnenglish.fromhindi.conversationsentence.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoCategoryActivity extends AppCompatActivity {
	public Context context;
	/**
	 * onCreate replaces this default with the "type" extra, which is null if the intent lacks it.
	 */
	public String videoType = "0";

	public ArrayList<Category> categories;
	public VideoCategoryAdapter categoryAdapter;
	public RecyclerView.LayoutManager layoutManager;
	public AppCompatTextView errorTextView;
	public RecyclerView recyclerView;
	public ProgressDialog progressDialog;

	public com.google.android.gms.ads.AdView adMobBanner;
	public AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_video_category);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("Videos Category");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Only one banner is built, so the other provider's field stays null; onDestroy relies on
		// that for the Facebook view.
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
		progressDialog = ProgressHelper.create(this);
		categories = new ArrayList<>();
		errorTextView = findViewById(R.id.errorTextView);

		recyclerView = findViewById(R.id.rvCategory);
		recyclerView.setNestedScrollingEnabled(false);
		layoutManager = new GridLayoutManager(context, 2);
		recyclerView.setLayoutManager(layoutManager);

		categoryAdapter = new VideoCategoryAdapter(context);

		videoType = getIntent().getStringExtra("type");

		try {
			JSONArray array = new JSONArray(getIntent().getStringExtra("childs"));

			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				JSONArray subCat = null;

				// subCat stays null for a category without its own "childs" array.
				if (object.has("childs")) {
					subCat = object.getJSONArray("childs");
				}

				// getString throws on any missing key, so one malformed entry stops the loop and
				// shows the error text, even though earlier entries were parsed.
				Category item = new Category(
						object.getString("c_id"),
						object.getString("category"),
						object.getString("image"),
						object.getString("parent"),
						subCat);
				categories.add(item);
			}

      // An empty array leaves the RecyclerView with no adapter and shows no error text either, so
      // the screen is simply blank.
      if (categories.size() > 0) {
        categoryAdapter.items = categories;
        categoryAdapter.type = videoType;
        recyclerView.setAdapter(categoryAdapter);
      }
		} catch (JSONException e) {
			e.printStackTrace();
			errorTextView.setVisibility(View.VISIBLE);
			errorTextView.setText("Some error arrived");
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDestroy() {
		// Only the Facebook banner is destroyed here; adView is null when AdMob was chosen.
		if (adView != null) {
			adView.destroy();
		}

		super.onDestroy();
	}
}
