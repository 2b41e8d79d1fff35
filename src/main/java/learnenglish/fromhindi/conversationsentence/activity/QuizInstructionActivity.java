/*
 * Shows a quiz's instruction screen while requesting its questions from the server, and starts
 * QuizActivity from the Start button. AdConfig.useAdMob picks one of two ad libraries. Either way,
 * a banner goes into the adView container and an interstitial is loaded to show before the quiz
 * when it is ready. The question request carries the category and type extras, and its result goes
 * to QuizInstructionCallback with this activity. Whatever questions, quizDuration and totalTime
 * hold when the quiz starts is what QuizActivity receives.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.callbacks.QuizAdListener;
import app.callbacks.QuizInstructionCallback;
import app.models.Question;
import app.utils.AdConfig;
import app.utils.ApiRequest;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import app.utils.RequestUtils;

import app.dialogs.ProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import learnenglish.fromhindi.conversationsentence.R;

public class QuizInstructionActivity extends AppCompatActivity {

    public Context context;
    public AppCompatTextView quizNameText, totalQuestionsText, totalDurationText, errorText;
    public AppCompatButton startButton;
    public ProgressDialog progressDialog;
    public ArrayList<Question> questions;
    /**
     * Sent to QuizActivity as quiz_duration and total_time. QuizActivity reads total_time as
     * seconds.
     */
    public String quizDuration = "";
    public int totalTime = 0;
    public com.facebook.ads.InterstitialAd fbInterstitialAd;
    public com.facebook.ads.AdView fbBannerAd;
    public com.google.android.gms.ads.AdView bannerAd;
    public com.google.android.gms.ads.InterstitialAd interstitialAd;

    /**
     * Formats milliseconds as zero-padded HH:MM:SS by taking whole hours off the total minutes and
     * whole minutes off the total seconds. For example, 3725000 ms gives 01:02:05. Hours do not
     * wrap at 24, and the activity argument is not read.
     */
    public static String formatDuration(QuizInstructionActivity quizInstructionActivity, long millis) {
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis), TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_quiz_instruction);
        if (AdConfig.useAdMob) {
            MobileAds.initialize(this, AdConfig.adMobAppId);
            bannerAd = new com.google.android.gms.ads.AdView(this);
            LinearLayout adContainer = (LinearLayout)findViewById(R.id.adView);
            bannerAd.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            bannerAd.setAdUnitId(AdConfig.adMobBannerId);
            adContainer.addView(bannerAd);
            bannerAd.loadAd(new AdRequest.Builder().build());

            interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            interstitialAd.setAdUnitId(AdConfig.adMobInterstitialId);
            interstitialAd.loadAd(new AdRequest.Builder().build());
            // In this branch, closing the interstitial starts the quiz. It builds the same intent
            // as the Start button's no-ad path and finishes this screen first. The other callbacks
            // only log, so a failed load leaves Start to take the no-ad path.
            interstitialAd.setAdListener(new AdListener() {
                public void onAdClosed() {
                    Log.e("onAdClosedi", "success");
                    Intent startQuiz = new Intent(QuizInstructionActivity.this, QuizActivity.class);
                    startQuiz.putExtra("questions", QuizInstructionActivity.this.questions);
                    startQuiz.putExtra("quiz_name", QuizInstructionActivity.this.getIntent().getStringExtra("category_name"));
                    startQuiz.putExtra("quiz_duration", QuizInstructionActivity.this.quizDuration);
                    startQuiz.putExtra("total_time", QuizInstructionActivity.this.totalTime);
                    QuizInstructionActivity.this.finish();
                    QuizInstructionActivity.this.startActivity(startQuiz);
                }

                public void onAdFailedToLoad(int i) {
                    Log.e("onAdFailedToLoadi", String.valueOf(i));
                }

                public void onAdLeftApplication() {
                    Log.e("onAdLeftApplicationi", "success");
                }

                public void onAdLoaded() {
                    Log.e("onAdLoadedi", "success");
                }

                public void onAdOpened() {
                    Log.e("onAdOpenedi", "success");
                }
            });
        } else {


            // The other ad library's interstitial gets the listener built from this activity, and
            // its banner is kept in fbBannerAd so onDestroy can release it.
            this.fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, AdConfig.fbInterstitialId);
            this.fbInterstitialAd.loadAd(this.fbInterstitialAd.buildLoadAdConfig().withAdListener(new QuizAdListener(this)).build());

            LinearLayout adContainer = (LinearLayout) findViewById(R.id.adView);
            fbBannerAd = new AdView(QuizInstructionActivity.this, AdConfig.facebookBannerId, AdSize.BANNER_HEIGHT_50);
            adContainer.addView(fbBannerAd);
            fbBannerAd.loadAd();
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Quiz Instruction");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.context = this;
        this.progressDialog = ProgressHelper.create(this);
        this.errorText = (AppCompatTextView) findViewById(R.id.errorTextView);
        this.quizNameText = (AppCompatTextView) findViewById(R.id.txtQuizName);
        this.totalQuestionsText = (AppCompatTextView) findViewById(R.id.txtTotalQuestions);
        this.totalDurationText = (AppCompatTextView) findViewById(R.id.txtTotalDuration);
        this.startButton = (AppCompatButton) findViewById(R.id.btnStartQuiz);
        this.questions = new ArrayList();
        // Parameters start from RequestUtils.createParams with the progress dialog, then get
        // category and status from the intent extras "category" and "type".
        HashMap<String, String> params = RequestUtils.createParams(this.progressDialog);
        params.put("category", getIntent().getStringExtra("category"));
        params.put("status", getIntent().getStringExtra("type"));
        new ApiRequest(this.context, "http://content.example/spokenenglish/mobileapp/getQuizQuestion", params, new QuizInstructionCallback(this)).execute();
        this.startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent startQuiz;
                // A loaded interstitial is shown and the handler starts nothing itself. With no ad
                // loaded, QuizActivity starts at once. That path finishes this screen before
                // starting the quiz, so back from the quiz does not return here.
                if (AdConfig.useAdMob) {
                    if (QuizInstructionActivity.this.interstitialAd.isLoaded()) {
                        QuizInstructionActivity.this.interstitialAd.show();
                    } else {
                        Log.e("TAG", "The interstitial wasn't loaded yet.");
                        startQuiz = new Intent(QuizInstructionActivity.this, QuizActivity.class);
                        startQuiz.putExtra("questions", QuizInstructionActivity.this.questions);
                        startQuiz.putExtra("quiz_name", QuizInstructionActivity.this.getIntent().getStringExtra("category_name"));
                        startQuiz.putExtra("quiz_duration", QuizInstructionActivity.this.quizDuration);
                        startQuiz.putExtra("total_time", QuizInstructionActivity.this.totalTime);
                        QuizInstructionActivity.this.finish();
                        QuizInstructionActivity.this.startActivity(startQuiz);
                    }
                } else if (QuizInstructionActivity.this.fbInterstitialAd.isAdLoaded()) {
                    QuizInstructionActivity.this.fbInterstitialAd.show();
                } else {
                    Log.e("TAG", "The interstitial wasn't loaded yet.");
                    startQuiz = new Intent(QuizInstructionActivity.this, QuizActivity.class);
                    startQuiz.putExtra("questions", QuizInstructionActivity.this.questions);
                    startQuiz.putExtra("quiz_name", QuizInstructionActivity.this.getIntent().getStringExtra("category_name"));
                    startQuiz.putExtra("quiz_duration", QuizInstructionActivity.this.quizDuration);
                    startQuiz.putExtra("total_time", QuizInstructionActivity.this.totalTime);
                    QuizInstructionActivity.this.finish();
                    QuizInstructionActivity.this.startActivity(startQuiz);
                }
            }
        });
    }

    /**
     * Home goes through the default back handling, which finishes this screen.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Only the banner from the second ad branch is released here; the field stays null when AdMob
     * was chosen.
     */
    public void onDestroy() {
        AdView adView = this.fbBannerAd;
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

}
