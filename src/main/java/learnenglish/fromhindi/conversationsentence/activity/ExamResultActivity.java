/*
 * Shows the score for a finished or saved exam. onCreate reads five comma-separated per-section
 * strings from the intent and splits them into parallel arrays. It sums those into the totals,
 * computes the percentage and pass or fail, and lists each section through the inner
 * SectionAdapter. With a "from" extra it loads the saved solution by report_id, reveals the result
 * panel and solution button, and draws the pie chart. Without it, it posts the whole result plus
 * the stored user id to the save-report endpoint and takes the question sections from the intent.
 * The solution button opens MockSolutionActivity, after an interstitial when one is loaded.
 */
package learnenglish.fromhindi.conversationsentence.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import app.dialogs.ProgressHelper;

import app.models.QuestionSection;
import app.utils.AdConfig;

import app.callbacks.ExamResultAdListener;
import app.callbacks.ExamResultCallback;
import app.callbacks.ExamResultParser;
import app.callbacks.ExamResultValueFormatter;

import app.utils.RequestUtils;
import app.utils.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;

import learnenglish.fromhindi.conversationsentence.R;

public class ExamResultActivity extends AppCompatActivity {

    /**
     * Handed to MockSolutionActivity. In onCreate it starts empty and is replaced by the intent's
     * list only when no "from" extra is present.
     */
    public ArrayList<QuestionSection> questionSections;
    public Context context;
    public ProgressDialog progressDialog;

    public AppCompatTextView errorTextView;
    public AppCompatTextView examNameTextView, durationTextView, dateTextView, marksTextView, percentTextView, resultTextView;

    public PieChart chart;

    public AppCompatButton solutionButton;

    public String examName, examDate, examDuration;
    /**
     * Sums over all sections, filled by the loop in onCreate and read again by setupChart.
     */
    public int totalMarks = 0, correctCount = 0, wrongCount = 0, skippedCount = 0;
    public double percentage = 0.0;

    /**
     * Parallel arrays split from the intent extras: index i in each describes the same section.
     * sectionNames decides how many sections are summed and shown.
     */
    public String[] sectionNames, totalSections, correctSections, wrongSections, skippedSections;

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;

    public InterstitialAd fbInterstitialAd;
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_result);

        // toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Exam Result");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (AdConfig.useAdMob) {
            // Only an interstitial is set up on this screen; no banner is created here.
            MobileAds.initialize(this, AdConfig.adMobAppId);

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
                    // This screen does not finish before opening the solution, so Back from the
                    // solution returns to the result.
                    Intent intent = new Intent(ExamResultActivity.this, MockSolutionActivity.class);
                    intent.putExtra("questionSectionList", questionSections);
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
            fbInterstitialAd = new InterstitialAd(this, AdConfig.fbInterstitialId);
            // Facebook path: interstitial events go to an ExamResultAdListener that is given this
            // activity.
            fbInterstitialAd.loadAd(fbInterstitialAd.buildLoadAdConfig()
                    .withAdListener(new ExamResultAdListener(this)).build());
        }

        context = ExamResultActivity.this;
        progressDialog = ProgressHelper.create(this);

        errorTextView = findViewById(R.id.errorTextView);
        examNameTextView = findViewById(R.id.txtExamName);
        durationTextView = findViewById(R.id.txtExamDuration);
        dateTextView = findViewById(R.id.txtExamDate);
        marksTextView = findViewById(R.id.txtMarksValue);
        percentTextView = findViewById(R.id.txtPerValue);
        resultTextView = findViewById(R.id.txtResultValue);

        chart = findViewById(R.id.chart1);

        solutionButton = findViewById(R.id.btnViewSolution);

        // Each of these extras must be present, since calling split on null throws
        // NullPointerException. split also drops trailing empty entries, so "3,4," yields two
        // items, not three.
        sectionNames = getIntent().getStringExtra("sec_name").split(",");
        totalSections = getIntent().getStringExtra("total_sec").split(",");
        correctSections = getIntent().getStringExtra("correct_sec").split(",");
        wrongSections = getIntent().getStringExtra("wrong_sec").split(",");
        skippedSections = getIntent().getStringExtra("skip_sec").split(",");

        questionSections = new ArrayList<>();
        recyclerView = findViewById(R.id.rvSectionResult);
        recyclerView.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter reads the section arrays straight from this activity, and they are already
        // assigned above before any row can bind.
        SectionAdapter adapter = new SectionAdapter(context);
        recyclerView.setAdapter(adapter);

        // The loop bound comes from sectionNames, so every other array needs at least as many
        // entries or indexing throws ArrayIndexOutOfBoundsException. Each entry must also parse as
        // an int. For example, total_sec "10,20" and correct_sec "7,12" give totalMarks 30 and
        // correctCount 19.
        for (int i = 0; i < sectionNames.length; i++) {
            totalMarks = totalMarks + Integer.parseInt(totalSections[i]);
            correctCount = correctCount + Integer.parseInt(correctSections[i]);
            wrongCount = wrongCount + Integer.parseInt(wrongSections[i]);
            skippedCount = skippedCount + Integer.parseInt(skippedSections[i]);
        }

        examName = getIntent().getStringExtra("exam_name");
        examDate = getIntent().getStringExtra("exam_date");
        examDuration = getIntent().getStringExtra("exam_duration");

        // The casts make this a floating-point division: 19 / 30 * 100 is about 63.33, whereas int
        // division would give 0. totalMarks is the sum of the total_sec entries, so this is
        // correct answers over all questions.
        percentage = (double) correctCount / (double) totalMarks * 100;

        examNameTextView.setText(examName);
        durationTextView.setText(RequestUtils.newBuilder("Duration : ").append(examDuration).toString());
        dateTextView.setText(RequestUtils.newBuilder("Date : ").append(examDate).toString());
        marksTextView.setText(String.valueOf(correctCount) + "/" + String.valueOf(totalMarks));
        // String.valueOf prints the full double without rounding, for example
        // "63.333333333333336%".
        percentTextView.setText(String.valueOf(percentage) + "%");

        // The comparison is strict: 1 correct of 3 gives 33.333..., which passes, while exactly
        // 33.33 would fail.
        if (percentage > 33.33) {
            resultTextView.setText("Pass");
        } else {
            resultTextView.setText("Fail");
        }

        // Only the presence of "from" matters, not its value. It separates viewing a saved report
        // from saving a just-finished exam.
        if (getIntent().hasExtra("from")) {
            HashMap<String, String> params = RequestUtils.createParams(progressDialog);
            params.put("report_id", getIntent().getStringExtra("report_id"));
            new ApiRequest(
                    context, "http://exam-server.example/spokenenglish/mobileapp/getExamSolution", params,
                    new ExamResultParser(this))
                    .execute();

            // The result panel and solution button are revealed, and the chart drawn, only in this
            // branch.
            findViewById(R.id.nsvResult).setVisibility(View.VISIBLE);
            solutionButton.setVisibility(View.VISIBLE);

            setupChart();
        } else {
            HashMap<String, String> params = RequestUtils.createParams(progressDialog);

            // Only userid from the stored profile goes into the request; a missing key sends an
            // empty string.
            SharedPreferences sharedPreferences = context.getSharedPreferences("Shared", Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.apply();

            HashMap<String, String> map = new HashMap<>();
            map.put("userid", sharedPreferences.getString("userid", ""));
            map.put("name", sharedPreferences.getString("name", ""));
            map.put("mobile", sharedPreferences.getString("mobile", ""));
            map.put("email", sharedPreferences.getString("email", ""));
            map.put("type", sharedPreferences.getString("type", "0"));
            map.put("start_date", sharedPreferences.getString("start_date", ""));
            map.put("end_date", sharedPreferences.getString("end_date", ""));

            params.put("userid", map.get("userid"));
            // The report carries category type "0" and the raw comma-separated section strings, so
            // the server receives the same per-section values split above, plus the question list
            // as a string.
            params.put("category_type", "0");
            params.put("exam_name", examName);
            params.put("exam_section", getIntent().getStringExtra("sec_name"));
            params.put("total_ques", getIntent().getStringExtra("total_sec"));
            params.put("correct_ques", getIntent().getStringExtra("correct_sec"));
            params.put("wrong_ques", getIntent().getStringExtra("wrong_sec"));
            params.put("skip_ques", getIntent().getStringExtra("skip_sec"));
            params.put("questionList", getIntent().getStringExtra("jsonQuestionList"));
            new ApiRequest(
                    context, "http://exam-server.example/spokenenglish/mobileapp/saveReportExam", params,
                    new ExamResultCallback(this))
                    .execute();

            // The cast is unchecked: the launching screen must put an ArrayList of QuestionSection
            // under this key, or a ClassCastException is thrown here. A missing extra leaves the
            // field null.
            questionSections = (ArrayList<QuestionSection>) getIntent().getSerializableExtra("questionSectionList");
        }

        // With no interstitial loaded, the solution opens at once with the same extra the AdMob
        // close handler sends.
        solutionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (AdConfig.useAdMob) {
                    if (adMobInterstitial.isLoaded()) {
                        adMobInterstitial.show();
                    } else {
                        intent = new Intent(ExamResultActivity.this, MockSolutionActivity.class);
                        intent.putExtra("questionSectionList", questionSections);
                        startActivity(intent);
                    }
                } else {
                    if (fbInterstitialAd.isAdLoaded()) {
                        fbInterstitialAd.show();
                    } else {
                        intent = new Intent(ExamResultActivity.this, MockSolutionActivity.class);
                        intent.putExtra("questionSectionList", questionSections);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like Back; the call still falls through to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // The Facebook interstitial is null when the AdMob branch ran, so it is checked before
        // destroy releases it.
        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds the pie of correct, wrong and skipped totals from the fields summed in onCreate, so
     * it must run after that loop.
     */
    public final void setupChart() {
        // Percent mode shows each slice as a share of the three counts: correct 19, wrong 8 and
        // skipped 3 display as about 63.3, 26.7 and 10.
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(5f, 5f, 5f, 5f);

        chart.setDragDecelerationFrictionCoef(0.95f);

        chart.setRotationAngle(0);
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);

        // Both axes animate over 1400 ms when the data first appears.
        chart.animateXY(1400, 1400);

        // Slice labels are off, and the legend centred at the bottom names the three slices
        // instead.
        chart.setDrawEntryLabels(false);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setWordWrapEnabled(true);

        ArrayList<PieEntry> entries = new ArrayList<>();
        // Entry order fixes slice and legend order; the third argument attaches 0, 1 and 2 to the
        // entries as data.
        entries.add(new PieEntry(correctCount, "correct", 0));
        entries.add(new PieEntry(wrongCount, "wrong", 1));
        entries.add(new PieEntry(skippedCount, "skipped", 2));

        PieDataSet dataSet = new PieDataSet(entries, "Exam Result");
        dataSet.setColors(ColorTemplate.a);

        PieData data = new PieData(dataSet);
        data.a(new ExamResultValueFormatter(this));
        data.a(12f);
        data.b(Color.WHITE);
        data.a(Typeface.DEFAULT_BOLD);
        chart.setData(data);

        // Clears any highlighted slice, then invalidate redraws the chart with the new data.
        chart.highlightValues(null);
        chart.invalidate();
    }

    /**
     * An inner, non-static adapter so it can read the outer section arrays directly. Rows are not
     * copied, so reassigning those arrays changes what later binds show.
     */
    public class SectionAdapter extends RecyclerView.Adapter {
        public LayoutInflater inflater;

        public SectionAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.custom_section_result, parent, false);
            return new SectionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever creates SectionViewHolder.
            SectionViewHolder entriesViewHolder = (SectionViewHolder) holder;

            entriesViewHolder.sectionTextView.setText(sectionNames[position]);
            entriesViewHolder.totalTextView.setText(totalSections[position]);
            entriesViewHolder.correctTextView.setText(correctSections[position]);
            entriesViewHolder.wrongTextView.setText(wrongSections[position]);
            entriesViewHolder.skipTextView.setText(skippedSections[position]);
        }

        @Override
        public int getItemCount() {
            // The row count follows sectionNames, so position indexes all five arrays in step.
            return sectionNames.length;
        }

        public class SectionViewHolder extends RecyclerView.ViewHolder {
            public AppCompatTextView sectionTextView;
            public AppCompatTextView totalTextView;
            public AppCompatTextView correctTextView;
            public AppCompatTextView wrongTextView;
            public AppCompatTextView skipTextView;

            /**
             * The five row views are looked up once per holder, so binding only has to set text.
             */
            public SectionViewHolder(View itemView) {
                super(itemView);
                sectionTextView = itemView.findViewById(R.id.txtSection);
                totalTextView = itemView.findViewById(R.id.txtTotalValue);
                correctTextView = itemView.findViewById(R.id.txtCorrectValue);
                wrongTextView = itemView.findViewById(R.id.txtWrongValue);
                skipTextView = itemView.findViewById(R.id.txtSkipValue);
            }
        }
    }
}
