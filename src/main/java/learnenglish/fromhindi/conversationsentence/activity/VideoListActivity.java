/*
 * Lists the videos of one category in a vertical list below a banner ad chosen by
 * AdConfig.useAdMob. onCreate maps the incoming "type" extra to the server's wording, then sends
 * the category and type to the video-list endpoint. VideoListResponse is given this activity to
 * handle the reply.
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
import com.google.android.gms.ads.MobileAds;

import app.dialogs.ProgressHelper;

import app.callbacks.VideoListResponse;
import app.adapters.VideoAdapter;
import app.models.VideoItem;
import app.utils.AdConfig;
import app.utils.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;

import learnenglish.fromhindi.conversationsentence.R;

public class VideoListActivity extends AppCompatActivity {
	public Context context;
	/**
	 * onCreate always overwrites this initial value with the "type" extra, mapped below.
	 */
	public String videoType = "free";

	public ArrayList<VideoItem> videos;
	public VideoAdapter videoAdapter;
	public RecyclerView.LayoutManager layoutManager;
	public AppCompatTextView errorTextView;
	public RecyclerView recyclerView;
	public ProgressDialog progressDialog;

	public com.google.android.gms.ads.AdView adMobBanner;
	public AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_video_list);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("Videos");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Only one banner is created; adView stays null on the AdMob path, which onDestroy checks.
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
		videos = new ArrayList<>();
		errorTextView = findViewById(R.id.errorTextView);

		recyclerView = findViewById(R.id.rvVideos);
		recyclerView.setNestedScrollingEnabled(false);
		layoutManager = new LinearLayoutManager(context);
		recyclerView.setLayoutManager(layoutManager);

		videoAdapter = new VideoAdapter(context);

		videoType = getIntent().getStringExtra("type");

		// Codes "0" and "1" become "free" and "paid", and any other string is sent unchanged. The
		// intent must carry a "type" extra, because equals is called on it.
		if (videoType.equals("0")) {
			videoType = "free";
		} else if (videoType.equals("1")) {
			videoType = "paid";
		}

		// The request starts from createParams with this screen's progress dialog; the category
		// extra is passed through as received.
		HashMap<String, String> params = app.utils.RequestUtils.createParams(progressDialog);
		params.put("category", getIntent().getStringExtra("category"));
		params.put("type", videoType);

		new ApiRequest(context, "http://app-server.example/spokenenglish/mobileapp/getVideoList", params, new VideoListResponse(this)).execute();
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
		// Only the Facebook banner needs destroying; with AdMob, adView was never assigned.
		if (adView != null) {
			adView.destroy();
		}

		super.onDestroy();
	}

}
