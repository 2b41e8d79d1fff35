/*
 * Shows the instructions for one exam category and launches the exam. onCreate sets up AdMob or
 * Facebook banner and interstitial ads, depending on AdConfig.useAdMob. It binds the views and
 * posts the category and type from the launching intent to the exam-question endpoint, handing
 * this activity to ExamInstructionCallback. The public fields questionList, examDuration,
 * totalQuestions and totalTime are what get packed into the ExamActivity intent. Tapping Start
 * either shows a loaded interstitial, whose AdMob close handler launches the exam, or launches it
 * directly, and this screen always finishes before ExamActivity starts.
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

import app.utils.RequestUtils;

import app.models.QuestionSection;
import app.utils.AdConfig;
import app.utils.ApiRequest;

import app.callbacks.ExamAdListener;
import app.callbacks.ExamInstructionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import learnenglish.fromhindi.conversationsentence.R;

public class ExamInstructionActivity extends AppCompatActivity {

    public Context context;

    public ProgressDialog progressDialog;

    public AppCompatTextView errorTextView, examNameTextView;
    public AppCompatTextView totalQuestionsTextView;
    public AppCompatTextView totalDurationTextView;
    public AppCompatButton startExamButton;

    /**
     * Exam data forwarded to ExamActivity. The fields are public, so objects handed this activity,
     * such as the request callback, can reach them. Until something changes them, the intent
     * carries an empty list, an empty duration string and zeros.
     */
    public ArrayList<QuestionSection> questionList;
    public String examDuration = "";
    public int totalQuestions = 0;
    public int totalTime = 0;

    /**
     * Only one pair of ad fields is set, chosen by AdConfig.useAdMob, and the other pair stays
     * null.
     */
    public AdView fbBannerAd;
    public InterstitialAd fbInterstitialAd;
    public com.google.android.gms.ads.AdView adMobBanner;
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    // Formats a duration in milliseconds as HH:mm:ss.
    public static String formatDuration(ExamInstructionActivity activity, long millis) {
        // Each field subtracts the larger units already counted. For example, 3725000 ms gives 1
        // hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds, printed as "01:02:05". Hours are
        // not wrapped at 24, so 90000000 ms prints "25:00:00". Locale.ENGLISH keeps the digits
        // ASCII whatever the device locale.
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_instruction);

        // show ads
        if (AdConfig.useAdMob) {
            // The AdMob SDK is initialized before any AdMob view is built or request is made in
            // this branch.
            MobileAds.initialize(this, AdConfig.adMobAppId);
            LinearLayout adContainer = findViewById(R.id.adView);
            adMobBanner = new com.google.android.gms.ads.AdView(this);
            adMobBanner.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adMobBanner.setAdUnitId(AdConfig.adMobBannerId);
            // The banner is created in code and added to the adView container, so the layout only
            // has to supply that LinearLayout.
            adContainer.addView(adMobBanner);

            BaseAdView _request = adMobBanner;
            AdRequest.Builder _builder = new AdRequest.Builder();
            _request.loadAd(_builder.build());

            // The interstitial is requested here so it may be ready when Start is tapped; the
            // click handler checks isLoaded before showing it.
            adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            adMobInterstitial.setAdUnitId(AdConfig.adMobInterstitialId);

            com.google.android.gms.ads.InterstitialAd interstitialAd = adMobInterstitial;
            AdRequest.Builder _builder1 = new AdRequest.Builder();
            interstitialAd.loadAd(_builder1.build());
            adMobInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.e("onAdLoadedi", "success");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.e("onAdFailedToLoadi", String.valueOf(errorCode));
                }

                @Override
                public void onAdClosed() {
                    // Open an activity after closing the ad.
                    Intent intent = new Intent(ExamInstructionActivity.this, ExamActivity.class);
                    // These are the same extras as the no-ad fallback in the click handler. The
                    // exam name comes from the launching intent's category_name, not from the
                    // category value sent to the server.
                    intent.putExtra("questionSectionList", questionList);
                    intent.putExtra("exam_name", getIntent().getStringExtra("category_name"));
                    intent.putExtra("exam_duration", examDuration);
                    intent.putExtra("total_questions", totalQuestions);
                    intent.putExtra("total_time", totalTime);
                    // Finishing before starting the exam keeps this screen off the back stack, so
                    // Back from ExamActivity does not return here.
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
            });
        } else {
            // Facebook path: the interstitial's events go to an ExamAdListener that is given this
            // activity and so can read its public exam fields.
            fbInterstitialAd = new InterstitialAd(this, AdConfig.fbInterstitialId);
            fbInterstitialAd.loadAd(fbInterstitialAd.buildLoadAdConfig()
                    .withAdListener(new ExamAdListener(this)).build());

            LinearLayout adContainer = findViewById(R.id.adView);
            // The Facebook banner has a fixed 50dp height and goes into the same adView container
            // as the AdMob one.
            fbBannerAd = new AdView(this, AdConfig.facebookBannerId, AdSize.BANNER_HEIGHT_50);
            adContainer.addView(fbBannerAd);
            fbBannerAd.loadAd();
        }

        // toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar just installed, so the title and up arrow apply
        // to it.
        getSupportActionBar().setTitle("Exam Instruction");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        context = ExamInstructionActivity.this;
        // The dialog must exist before createParams, which receives it.
        progressDialog = ProgressHelper.create(this);

        errorTextView = findViewById(R.id.errorTextView);
        examNameTextView = findViewById(R.id.txtExamName);
        totalQuestionsTextView = findViewById(R.id.txtTotalQuestions);
        totalDurationTextView = findViewById(R.id.txtTotalDuration);
        startExamButton = findViewById(R.id.btnStartExam);

        // The list is created empty before the request starts, so a Start tap before any response
        // sends an empty list rather than null.
        questionList = new ArrayList<>();
        HashMap<String, String> params = RequestUtils.createParams(progressDialog);
        // Both values come from the launching intent; a missing extra puts null into the map,
        // which HashMap allows.
        params.put("category", getIntent().getStringExtra("category"));
        params.put("status", getIntent().getStringExtra("type"));
        new ApiRequest(
                context,
                "http://exam-server.example/spokenenglish/mobileapp/getExamQuestion",
                params,
                new ExamInstructionCallback(this))
                .execute();

        // The fallback branches build exactly the intent the AdMob close handler builds, so
        // ExamActivity receives identical extras whichever way it is reached. The extras carry
        // whatever the fields hold at the moment of the tap.
        startExamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A loaded interstitial is shown first; its listener starts the exam when it closes.
                Intent intent;
                if (AdConfig.useAdMob) {
                    if (adMobInterstitial.isLoaded()) {
                        adMobInterstitial.show();
                    } else {
                        Log.e("TAG", "The interstitial wasn't loaded yet.");
                        intent = new Intent(ExamInstructionActivity.this, ExamActivity.class);
                        intent.putExtra("questionSectionList", questionList);
                        intent.putExtra("exam_name", getIntent().getStringExtra("category_name"));
                        intent.putExtra("exam_duration", examDuration);
                        intent.putExtra("total_questions", totalQuestions);
                        intent.putExtra("total_time", totalTime);
                        finish();
                        startActivity(intent);
                    }
                } else {
                    if (fbInterstitialAd.isAdLoaded()) {
                        fbInterstitialAd.show();
                    } else {
                        Log.e("TAG", "The interstitial wasn't loaded yet.");
                        intent = new Intent(ExamInstructionActivity.this, ExamActivity.class);
                        intent.putExtra("questionSectionList", questionList);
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like Back; the call still falls through to super so other
        // items keep their default handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // The Facebook ad fields are null when the AdMob branch ran, so each is checked before
        // destroy releases it.
        if (fbBannerAd != null) {
            fbBannerAd.destroy();
        }
        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
        }
        super.onDestroy();
    }
}
