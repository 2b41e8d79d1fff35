/*
 * Lists posts for the category and type given in the launching intent, fetched from the server's
 * getPost endpoint into a RecyclerView. onCreate adds one banner ad, sets up the list and its
 * adapter, then calls loadPosts; swipe-to-refresh also calls it after hiding the error text.
 * loadPosts parses the reply's "post" array into Post objects, refills the shared posts list and
 * hands it to the adapter. On success and failure alike it dismisses the progress dialog and posts
 * a PostRefreshRunnable to the refresh layout. onDestroy releases the banner.
 */
package learnenglish.fromhindi.conversationsentence.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;

import app.utils.RequestUtils;
import app.dialogs.ProgressHelper;

import app.callbacks.PostRefreshRunnable;
import app.adapters.PostAdapter;

import app.models.Post;
import app.utils.AdConfig;
import app.utils.ApiRequest;
import app.utils.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;

import learnenglish.fromhindi.conversationsentence.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostActivity extends AppCompatActivity {

    public Context context;
    public ProgressDialog progressDialog;
    public SwipeRefreshLayout refreshLayout;
    public AppCompatTextView errorView;
    public RecyclerView postsRecyclerView;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * A single list reused across loads: cleared and refilled on each successful reply and given
     * to the adapter.
     */
    public ArrayList<Post> posts;
    public PostAdapter postAdapter;

    // Facebook Audience Network Ads
    public AdView facebookBanner;
    // Admob Ads
    public com.google.android.gms.ads.AdView adMobBanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Post");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The other path's banner stays null, and onDestroy relies on that check. The
        // adView layout must be a LinearLayout for the casts below.
        if (AdConfig.useAdMob) {
            // Admob Ads
            MobileAds.initialize(this, AdConfig.adMobAppId);
            View adLayout = findViewById(R.id.adView);
            adMobBanner = new com.google.android.gms.ads.AdView(this);
            adMobBanner.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adMobBanner.setAdUnitId(AdConfig.adMobBannerId);
            ((LinearLayout) adLayout).addView(adMobBanner);
            BaseAdView bannerView = adMobBanner;
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerView.loadAd(adRequest);
        } else {
            // Facebook Audience Network Ads
            View adLayout = findViewById(R.id.adView);
            facebookBanner = new AdView(this, AdConfig.facebookBannerId, AdSize.BANNER_HEIGHT_50);
            ((LinearLayout) adLayout).addView(facebookBanner);
            facebookBanner.loadAd();
        }

        context = this;
        progressDialog = ProgressHelper.create(this);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);

        errorView = (AppCompatTextView) findViewById(R.id.errorTextView);

        posts = new ArrayList<>();
        postsRecyclerView = (RecyclerView) findViewById(R.id.rvPost);
        postsRecyclerView.setNestedScrollingEnabled(false);

        // use a linear layout manager
        layoutManager = new LinearLayoutManager(context);
        postsRecyclerView.setLayoutManager(layoutManager);

        // specify an adapter
        postAdapter = new PostAdapter(context);

        // Swipe Refresh Layout listener
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the previous error before reloading, so it only appears again if the new
                // load fails.
                errorView.setVisibility(View.GONE);
                loadPosts();
            }
        });

        // The first load runs as the screen opens, without waiting for a swipe.
        loadPosts();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each call sends a new request with a fresh parameter map. The intent's category and type
     * extras are sent as category and status, and are null if the intent lacks them.
     */
    public final void loadPosts() {
        HashMap<String, String> params = RequestUtils.createParams(progressDialog);
        params.put("category", getIntent().getStringExtra("category"));
        params.put("status", getIntent().getStringExtra("type"));

        new ApiRequest(context, "https://learning-portal.example/spokenenglish/mobileapp/getPost", params, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing "post" key throws before anything is cleared, so the old posts
                    // remain. A missing field in entry i throws after clearing, leaving posts with
                    // entries 0 to i - 1.
                    JSONArray postArray = jsonObject.getJSONArray("post");

                    posts.clear();
                    for (int i = 0; i < postArray.length(); i++) {
                        JSONObject postObject = postArray.getJSONObject(i);

                        Post post = new Post(postObject.getString("id"),
                                postObject.getString("post_title"),
                                postObject.getString("post_description"),
                                postObject.getString("post_description_2"),
                                postObject.getString("post_description_3"),
                                postObject.getString("pdf"),
                                postObject.getString("date"));
                        posts.add(post);
                    }

                    // An empty array shows no message; the adapter, which may hold this list,
                    // is told it is now empty.
                    if (posts.size() > 0) {
                        postAdapter.posts = posts;
                        // The adapter is attached only when there is something to show; attaching
                        // it after its list is set draws the new entries.
                        postsRecyclerView.setAdapter(postAdapter);
                    } else postAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    // JSON parsing error: the message shows, and a list already on screen is
                    // told of the posts kept.
                    e.printStackTrace();
                    postAdapter.notifyDataSetChanged();
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setText("Some error arrived");
                }

                // The runnable is queued on the refresh layout to run later on the UI thread,
                // after this callback returns.
                refreshLayout.post(new PostRefreshRunnable(PostActivity.this));
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(String message) {
                // A failed request leaves posts and the adapter as they were and only shows the
                // message.
                progressDialog.dismiss();
                refreshLayout.post(new PostRefreshRunnable(PostActivity.this));
                errorView.setVisibility(View.VISIBLE);
                errorView.setText(message);
            }
        }).execute();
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
