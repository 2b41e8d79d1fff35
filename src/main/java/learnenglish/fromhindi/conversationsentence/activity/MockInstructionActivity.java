/*
 * Shows the instruction screen for one mock test and hands the test off to MockActivity. onCreate
 * sets up a banner and an interstitial from the network chosen by AdConfig.useAdMob, then posts
 * the category and type to the getMockQuestion endpoint with MockInstructionResponse as the
 * callback. The question sections, duration and counts held in the fields are read only when the
 * start button is pressed or the AdMob interstitial closes, so they carry whatever values they
 * hold at that moment. Starting the exam shows the interstitial if it has loaded; otherwise it
 * opens MockActivity at once and finishes this screen.
 */
package learnenglish.fromhindi.conversationsentence.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;

import app.dialogs.ProgressHelper;

import app.callbacks.MockInstructionAdListener;
import app.callbacks.MockInstructionResponse;
import app.models.QuestionSection;
import app.utils.AdConfig;
import app.utils.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import learnenglish.fromhindi.conversationsentence.R;

public class MockInstructionActivity extends AppCompatActivity {

    public Context context;
    public ProgressDialog progressDialog;
    public AppCompatTextView errorTextView;

    public InterstitialAd audienceInterstitial;
    public AdView audienceAdView;
    public com.google.android.gms.ads.AdView mAdView;
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    public AppCompatTextView examNameView;
    public AppCompatTextView totalQuestionsView;
    public AppCompatTextView totalDurationView;
    public AppCompatButton startExamButton;

    /**
     * Sent to MockActivity as a Serializable extra, so every QuestionSection in it must be
     * serializable or building the intent's extras fails at runtime.
     */
    public ArrayList<QuestionSection> questionSections;
    /**
     * If the start button is pressed before anything sets these, the defaults "", 0 and 0 are
     * forwarded unchanged.
     */
    public String examDuration = "";
    public int totalQuestions = 0;
    public int totalTime = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_instruction);

        if (AdConfig.useAdMob) {
            MobileAds.initialize(this, AdConfig.adMobAppId);

            LinearLayout adContainer = findViewById(R.id.adView);

            mAdView = new com.google.android.gms.ads.AdView(this);
            mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            mAdView.setAdUnitId(AdConfig.adMobBannerId);
            adContainer.addView(mAdView);

            BaseAdView mAdView = this.mAdView;
            AdRequest.Builder builder = new AdRequest.Builder();
            mAdView.loadAd(builder.build());

            // Loading starts here, so isLoaded may already be true when the start button is
            // tapped; if it is not, the button skips the ad.
            adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            adMobInterstitial.setAdUnitId(AdConfig.adMobInterstitialId);

            // The local variable refers to the same interstitial as the field.
            com.google.android.gms.ads.InterstitialAd adMobInterstitial = this.adMobInterstitial;
            AdRequest.Builder builder2 = new AdRequest.Builder();
            adMobInterstitial.loadAd(builder2.build());

            adMobInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.e("onAdLoadedi", "success");
                }

                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(MockInstructionActivity.this, MockActivity.class);
                    intent.putExtra("questionSectionList", questionSections);
                    intent.putExtra("exam_name", getIntent().getStringExtra("category_name"));
                    intent.putExtra("exam_duration", examDuration);
                    intent.putExtra("total_questions", totalQuestions);
                    intent.putExtra("total_time", totalTime);
                    // finish() only marks this activity to close once the callback returns, so
                    // startActivity on the next line still runs, and back from the exam does not
                    // come here.
                    finish();
                    startActivity(intent);
                }

                @Override
                public void onAdOpened() {
                    Log.e("onAdOpenedi", "success");
                }

                @Override
                public void onAdLeftApplication() {
                    Log.e("onAdLeftApplicationi", "success");
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    Log.e("onAdFailedToLoadi", String.valueOf(i));
                }
            });
        } else {
            // On the Facebook path, this interstitial's events go to MockInstructionAdListener,
            // which is given this activity.
            audienceInterstitial = new InterstitialAd(this, AdConfig.fbInterstitialId);
            audienceInterstitial.loadAd(audienceInterstitial.buildLoadAdConfig()
                    .withAdListener(new MockInstructionAdListener(MockInstructionActivity.this))
                    .build());

            LinearLayout adContainer = (LinearLayout) findViewById(R.id.adView);
            audienceAdView = new AdView(this, AdConfig.facebookBannerId, AdSize.BANNER_HEIGHT_50);
            adContainer.addView(audienceAdView);
            audienceAdView.loadAd();
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Mock Test Instruction");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        context = this;
        progressDialog = ProgressHelper.create(this);

        errorTextView = findViewById(R.id.errorTextView);
        examNameView = findViewById(R.id.txtExamName);
        totalQuestionsView = findViewById(R.id.txtTotalQuestions);
        totalDurationView = findViewById(R.id.txtTotalDuration);
        startExamButton = findViewById(R.id.btnStartExam);

        questionSections = new ArrayList<>();

        // The parameters start from the map that RequestUtils.createParams builds from the
        // progress dialog; the "type" extra is sent under the key status.
        HashMap<String, String> hashMap = app.utils.RequestUtils.createParams(progressDialog);
        hashMap.put("category", getIntent().getStringExtra("category"));
        hashMap.put("status", getIntent().getStringExtra("type"));
        new ApiRequest(context, "http://content-host.example/spokenenglish/mobileapp/getMockQuestion", hashMap, new MockInstructionResponse(MockInstructionActivity.this)).execute();

        startExamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same flag as in onCreate picks the interstitial, so only the field created
                // there is touched; the other network's field is null here.
                if (AdConfig.useAdMob) {
                    if (adMobInterstitial.isLoaded()) {
                        adMobInterstitial.show();
                    } else {
                        // No ad is ready, so go straight to the exam with the same extras that
                        // onAdClosed sends.
                        Log.e("TAG", "The interstitial wasn't loaded yet.");

                        Intent intent = new Intent(MockInstructionActivity.this, MockActivity.class);
                        intent.putExtra("questionSectionList", questionSections);
                        intent.putExtra("exam_name", getIntent().getStringExtra("category_name"));
                        intent.putExtra("exam_duration", examDuration);
                        intent.putExtra("total_questions", totalQuestions);
                        intent.putExtra("total_time", totalTime);
                        finish();
                        startActivity(intent);
                    }
                } else {
                    // The Facebook branch mirrors the AdMob one; once the ad is shown, this
                    // handler opens nothing further.
                    if (audienceInterstitial.isAdLoaded()) {
                        audienceInterstitial.show();
                    } else {
                        Log.e("TAG", "The interstitial wasn't loaded yet.");

                        Intent intent = new Intent(MockInstructionActivity.this, MockActivity.class);
                        intent.putExtra("questionSectionList", questionSections);
                        intent.putExtra("exam_name", getIntent().getStringExtra("category_name"));
                        intent.putExtra("exam_duration", examDuration);
                        intent.putExtra("total_questions", totalQuestions);
                        intent.putExtra("total_time", totalTime);
                        finish();
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Turns a millisecond count into HH:MM:SS by taking whole hours, then the minutes and seconds
     * left after removing the larger units. For example, 3,725,000 ms gives 1 h, 62 − 60 = 2 min
     * and 3725 − 3720 = 5 s, so the result is "01:02:05". Hours are not wrapped at 24 and can run
     * past two digits. The activity argument is only null-checked, and a null one throws
     * NullPointerException. Locale.ENGLISH keeps the digits ASCII on any device locale.
     */
    public static String formatDuration(MockInstructionActivity mockInstructionActivity, long millis){
        if (mockInstructionActivity == null) {
            throw null;
        } else {
            return String.format(Locale.ENGLISH, "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
                    TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                    TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Release AdView
        if (audienceAdView != null) {
            audienceAdView.destroy();
        }
        if (mAdView != null) {
            mAdView.destroy();
        }
        // Each ad object exists only when its network was chosen in onCreate, hence the separate
        // null checks.
        if (audienceInterstitial != null) {
            audienceInterstitial.destroy();
        }

        super.onDestroy();
    }
}
