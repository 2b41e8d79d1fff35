/*
 * Shows the outcome of a finished quiz and hands its questions on to the solution screen. onCreate
 * reads the counts, quiz name, date, duration and question list from the launching Intent. It
 * derives the "x/total" strings, a percentage and a pass/fail label, and writes them into the
 * layout's text views. It then posts the counts with the stored user id to the server, and the
 * reply goes to QuizResultCallback. One interstitial, AdMob or Facebook as chosen by
 * AdConfig.useAdMob, is loaded at start and shown when the solution button is tapped, if it is
 * ready by then.
 */
package learnenglish.fromhindi.conversationsentence.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import app.callbacks.QuizResultAdListener;
import app.callbacks.QuizResultCallback;
import app.dialogs.ProgressHelper;
import app.utils.RequestUtils;
import app.models.Question;
import app.utils.AdConfig;
import app.utils.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;

import learnenglish.fromhindi.conversationsentence.R;

public class QuizResultActivity extends AppCompatActivity {
    /**
     * Counts arrive as decimal strings in Intent extras and stay strings; they are parsed only to
     * compute the percentage.
     */
    public String total;
    public String skipped;
    public String correct;
    public String wrong;
    public String quizName, quizDate, quizDuration;
    public PieChart chart ;
    public String percentText, passFailText;
    public String skippedOfTotal,correctValueText,wrongOfTotal,correctOfTotal;
    /**
     * Share of correct answers out of total, from 0 to 100 for valid counts; it is computed once
     * in onCreate.
     */
    public double percentage = 0;
    /**
     * Passed unchanged to QuizSolutionActivity under the same "questionList" key that it was read
     * from.
     */
    public ArrayList<Question> questionList;
    public AppCompatTextView quizNameText, durationText, quizDateText, correctText, wrongText, skipText, marksText, perValueText, resultValueText, errorText;
    public AppCompatButton solutionButton;
    public Context context;
    public ProgressDialog progressDialog;

    //Interstitial ads
    public InterstitialAd facebookInterstitial;
    /**
     * onCreate creates only one of the two interstitial fields, chosen by AdConfig.useAdMob, and
     * the other stays null, so every use must branch on that same flag.
     */
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The action bar is non-null here because setSupportActionBar has just installed the
        // toolbar; the up arrow enabled next is handled in onOptionsItemSelected.
        getSupportActionBar().setTitle("Quiz Result");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (AdConfig.useAdMob) {
            //Google AdMob Interstitial load
            MobileAds.initialize(this, AdConfig.adMobAppId);
            adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);

            adMobInterstitial.setAdUnitId(AdConfig.adMobInterstitialId);
            AdRequest adRequest = new AdRequest.Builder().build();

            adMobInterstitial.loadAd(adRequest);

            adMobInterstitial.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(QuizResultActivity.this, QuizSolutionActivity.class);
                    intent.putExtra("questionList", questionList);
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
                public void onAdLoaded() {
                    Log.e("onAdLoadedi", "success");
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    Log.e("onAdFailedToLoadi", String.valueOf(i));
                }
            });
        } else {
            //Facebook Interstitial
            facebookInterstitial = new InterstitialAd(this, AdConfig.fbInterstitialId);
            // What follows the Facebook ad is left to QuizResultAdListener, which is given this
            // activity.
            InterstitialAdListener interstitialAdListener = new QuizResultAdListener(this);

            facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig()
                    .withAdListener(interstitialAdListener)
                    .build());
        }


        //region Initialize
        context = this;
        progressDialog = ProgressHelper.create(this);
        errorText = (AppCompatTextView) findViewById(R.id.errorTextView);
        quizNameText = (AppCompatTextView) findViewById(R.id.txtQuizName);
        durationText = (AppCompatTextView) findViewById(R.id.txtQuizDuration);
        quizDateText = (AppCompatTextView) findViewById(R.id.txtQuizDate);
        correctText = (AppCompatTextView) findViewById(R.id.txtCorrectValue);
        wrongText = (AppCompatTextView) findViewById(R.id.txtWrongValue);
        skipText = (AppCompatTextView) findViewById(R.id.txtSkipValue);
        marksText = (AppCompatTextView) findViewById(R.id.txtMarksValue);
        perValueText = (AppCompatTextView) findViewById(R.id.txtPerValue);
        resultValueText = (AppCompatTextView) findViewById(R.id.txtResultValue);
        chart = (PieChart) findViewById(R.id.chart1);
        solutionButton = (AppCompatButton) findViewById(R.id.btnViewSolution);
        //endregion

        //region Initialization
        total = getIntent().getStringExtra("total");
        skipped = getIntent().getStringExtra("skipped");
        correct = getIntent().getStringExtra("correct");
        wrong = getIntent().getStringExtra("wrong");
        quizName = getIntent().getStringExtra("quiz_name");
        quizDate = getIntent().getStringExtra("quiz_date");
        quizDuration = getIntent().getStringExtra("quiz_duration");
        // The extra is expected to be the ArrayList<Question> that the quiz screen stored under
        // "questionList"; the cast is unchecked, so any other type fails only when an element is
        // used.
        questionList = (ArrayList<Question>) getIntent().getSerializableExtra("questionList");

        // Each ratio joins the raw strings; for example, skipped "2" and total "10" give "2/10".
        // Marks and correct share the same correct/total text.
        skippedOfTotal = skipped + "/" + total;
        correctValueText = correct + "/" + total;
        wrongOfTotal=wrong+"/"+total;
        correctOfTotal=correct + "/" + total;

        // Both counts must be numeric strings, or parseDouble throws. For example, correct "7" and
        // total "10" give 70.0, shown as "70.0%". A total of "0" gives NaN when correct is zero
        // and Infinity otherwise, since double division does not throw.
        percentage = (Double.parseDouble(correct) / Double.parseDouble(total)) * 100;
        percentText = String.valueOf(percentage) + "%";
        // The test is strictly greater than 33.33: 1 of 4 gives 25.0 and fails, while 1 of 3 gives
        // 33.333... and passes.
        if (percentage > 33.33)
            passFailText = "Pass";
        else
            passFailText = "Fail";
        //endregion


        //region View Data Display
        quizNameText.setText(quizName);
        // Duration and date are shown as received, with only a label added in front.
        durationText.setText(new StringBuilder().append("Duration : ").append(quizDuration).toString());
        quizDateText.setText(new StringBuilder().append("Date : ").append(quizDate).toString());
        correctText.setText(correctValueText);
        wrongText.setText(wrongOfTotal);
        skipText.setText(skippedOfTotal);
        marksText.setText(correctOfTotal);
        perValueText.setText(percentText);
        resultValueText.setText(passFailText);


        //endregion


        HashMap<String, String> params = RequestUtils.createParams(progressDialog);

        // User details come from the "Shared" preferences file, and missing keys fall back to the
        // defaults given here, so the request is still sent when no user id is stored.
        SharedPreferences preferences = context.getSharedPreferences("Shared", MODE_PRIVATE);
        preferences.edit().apply();

        HashMap<String, String> userDetails = new HashMap<>();
        userDetails.put("userid", preferences.getString("userid", ""));
        userDetails.put("name", preferences.getString("name", ""));
        userDetails.put("mobile", preferences.getString("mobile", ""));
        userDetails.put("email", preferences.getString("email", ""));
        userDetails.put("type", preferences.getString("type", "0"));
        userDetails.put("start_date", preferences.getString("start_date", ""));
        userDetails.put("end_date", preferences.getString("end_date", ""));

        // Only the user id from the map goes into the request, together with the quiz name and the
        // four counts as received.
        params.put("userid", userDetails.get("userid"));
        params.put("quiz_name", quizName);
        params.put("total_ques", total);
        params.put("correct_ques", correct);
        params.put("wrong_ques", wrong);
        params.put("skip_ques", skipped);


        // The request runs on execute(), and its response goes to QuizResultCallback, which
        // receives this activity.
        ApiRequest apiRequest = new ApiRequest(context, "https://quizapp.example/spokenenglish/mobileapp/saveReportQuiz", params, new QuizResultCallback(this));
        apiRequest.execute();

        solutionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch matches the one in onCreate, so it only touches the interstitial that
                // was actually created.
                if (AdConfig.useAdMob) {
                    if (adMobInterstitial.isLoaded()) {
                        // Showing the ad does not start the solution screen here; on this path
                        // onAdClosed does that once the ad is dismissed.
                        adMobInterstitial.show();
                    }else {
                        // The ad is not ready, whether still loading or failed, so the solutions
                        // open straight away.
                        Intent intent = new Intent(QuizResultActivity.this, QuizSolutionActivity.class);
                        intent.putExtra("questionList", questionList);
                        startActivity(intent);
                    }
                }else {
                    if (facebookInterstitial.isAdLoaded()) {
                        // Navigation after this ad is left to the listener attached in onCreate.
                        facebookInterstitial.show();
                    } else {
                        Intent intent = new Intent(QuizResultActivity.this, QuizSolutionActivity.class);
                        intent.putExtra("questionList", questionList);
                        startActivity(intent);
                    }
                }
            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //region Toolbar Navigation Check
        if (id == android.R.id.home) {
            // The up arrow acts like the back key; super is still called afterwards with the same
            // item.
            onBackPressed();
        }
        //endregion

        return super.onOptionsItemSelected(item);
    }
}
