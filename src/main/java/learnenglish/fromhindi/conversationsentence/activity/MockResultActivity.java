/*
 * Shows the score of a finished mock test built from comma-separated per-section counts in the
 * intent, and either saves that attempt or reopens a saved one. onCreate splits the five section
 * strings into parallel arrays, sums them into totals, derives the percentage and the pass or fail
 * label, and binds one row per section through the inner adapter. With a "from" extra it requests
 * the solution by report_id and draws the pie chart; without it, it posts the attempt to
 * saveReportMock and takes the question sections from the intent. The view-solution button opens
 * MockSolutionActivity, after an interstitial when one has loaded.
 */
package learnenglish.fromhindi.conversationsentence.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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

import app.callbacks.MockResultPercentFormatter;
import app.callbacks.MockResultSectionResponse;
import app.callbacks.MockResultStatusResponse;
import app.callbacks.MockResultAdListener;
import app.models.QuestionSection;
import app.utils.AdConfig;
import app.utils.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;

import learnenglish.fromhindi.conversationsentence.R;

public class MockResultActivity extends AppCompatActivity {

    public Context context;
    public ProgressDialog progressDialog;
    public AppCompatTextView errorTextView;
    public RecyclerView.LayoutManager layoutManager;

    public InterstitialAd audienceInterstitial;
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    public AppCompatTextView examNameView;
    public AppCompatTextView examDurationView;
    public AppCompatTextView examDateView;
    public AppCompatTextView marksView;
    public AppCompatTextView percentView;
    public AppCompatTextView resultView;
    public PieChart resultChart;
    public AppCompatButton viewSolutionButton;

    public RecyclerView sectionRecyclerView;

    /**
     * Share of correct answers out of all questions, normally between 0 and 100.
     */
    public double percentage = 0.0;
    /**
     * Five parallel arrays with one entry per section, split from the intent. Index i refers to
     * the same section in each array, and both the totals loop and the adapter rely on that
     * alignment.
     */
    public String[] sectionNames;
    public String[] totalSections;
    public String[] correctSections;
    public String[] wrongSections;
    public String[] skipSections;
    public String examName, examDate, examDuration;
    /**
     * Sums across all sections, computed once in onCreate and drawn by populateChart.
     */
    public int totalMarks = 0;
    public int correctMarks = 0;
    public int wrongMarks = 0;
    public int skippedMarks = 0;

    /**
     * Sent to MockSolutionActivity. The save path replaces it from the intent; otherwise it stays
     * the empty list created in onCreate unless something else assigns it.
     */
    public ArrayList<QuestionSection> questionSections;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_result);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Mock Test Result");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (AdConfig.useAdMob) {
            MobileAds.initialize(this, AdConfig.adMobAppId);

            // Only an interstitial is set up here, with no banner; it loads while the result is on
            // screen.
            adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            adMobInterstitial.setAdUnitId(AdConfig.adMobInterstitialId);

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
                    Intent intent = new Intent(MockResultActivity.this, MockSolutionActivity.class);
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

                @Override
                public void onAdFailedToLoad(int i) {
                    Log.e("onAdFailedToLoadi", String.valueOf(i));
                }
            });
        } else {
            // On the Facebook path, this interstitial's events go to MockResultAdListener, which
            // is given this activity.
            audienceInterstitial = new InterstitialAd(this, AdConfig.fbInterstitialId);
            audienceInterstitial.loadAd(audienceInterstitial.buildLoadAdConfig()
                    .withAdListener(new MockResultAdListener(MockResultActivity.this))
                    .build());
        }

        context = this;
        progressDialog = ProgressHelper.create(this);

        errorTextView = findViewById(R.id.errorTextView);
        examNameView = findViewById(R.id.txtExamName);
        examDurationView = findViewById(R.id.txtExamDuration);
        examDateView = findViewById(R.id.txtExamDate);
        marksView = findViewById(R.id.txtMarksValue);
        percentView = findViewById(R.id.txtPerValue);
        resultView = findViewById(R.id.txtResultValue);
        resultChart = findViewById(R.id.chart1);
        viewSolutionButton = findViewById(R.id.btnViewSolution);

        // Each of the five extras must be present; a missing one makes getStringExtra return null,
        // and split then throws. For example, "Grammar,Vocab" gives two sections.
        sectionNames = getIntent().getStringExtra("sec_name").split(",");
        totalSections = getIntent().getStringExtra("total_sec").split(",");
        correctSections = getIntent().getStringExtra("correct_sec").split(",");
        wrongSections = getIntent().getStringExtra("wrong_sec").split(",");
        skipSections = getIntent().getStringExtra("skip_sec").split(",");

        questionSections = new ArrayList<>();
        sectionRecyclerView = findViewById(R.id.rvSectionResult);
        sectionRecyclerView.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(context);
        sectionRecyclerView.setLayoutManager(layoutManager);
        // The adapter reads the outer arrays directly, which are already filled at this point.
        SectionResultAdapter sectionResultAdapter = new SectionResultAdapter(context);
        sectionRecyclerView.setAdapter(sectionResultAdapter);

        // The loop runs over sectionNames, so the other four arrays need at least as many entries,
        // and each entry must parse as an int or parseInt throws NumberFormatException. For totals
        // "10,10", correct "6,3", wrong "2,4" and skipped "2,3", the sums are 20, 9, 6 and 5.
        for (int i = 0; i < sectionNames.length; i++) {
            totalMarks += Integer.parseInt(totalSections[i]);
            correctMarks += Integer.parseInt(correctSections[i]);
            wrongMarks += Integer.parseInt(wrongSections[i]);
            skippedMarks += Integer.parseInt(skipSections[i]);
        }

        examName = getIntent().getStringExtra("exam_name");
        examDate = getIntent().getStringExtra("exam_date");
        examDuration = getIntent().getStringExtra("exam_duration");
        // The cast before dividing keeps the fraction, so 9 of 20 gives 45.0 instead of the 0 that
        // integer division would give. A total of 0 gives NaN, which prints as "NaN%" and falls to
        // "Fail".
        percentage = (double) correctMarks / totalMarks * 100.0;

        examNameView.setText(examName);
        examDurationView.setText(app.utils.RequestUtils.newBuilder("Duration : ").append(examDuration).toString());
        examDateView.setText(app.utils.RequestUtils.newBuilder("Date : ").append(examDate).toString());
        marksView.setText(String.valueOf(correctMarks) + "/" + String.valueOf(totalMarks));
        // The raw double is printed without rounding, so 45.0 shows as "45.0%" and a third shows
        // many decimal places.
        percentView.setText(String.valueOf(percentage) + "%");
        // The pass line is strictly above 33.33: one correct out of three gives about 33.333 and
        // passes, while exactly 33.33 fails.
        if (percentage > 33.33) {
            resultView.setText("Pass");
        } else {
            resultView.setText("Fail");
        }

        // With a "from" extra, the solution is fetched from getExamSolution by report_id, and this
        // branch alone makes the result area and the solution button visible and draws the chart.
        if (getIntent().hasExtra("from")) {
            HashMap<String, String> hashMap = app.utils.RequestUtils.createParams(progressDialog);
            hashMap.put("report_id", getIntent().getStringExtra("report_id"));
            new ApiRequest(context, "http://content-host.example/spokenenglish/mobileapp/getExamSolution", hashMap, new MockResultSectionResponse(MockResultActivity.this)).execute();
            findViewById(R.id.nsvResult).setVisibility(View.VISIBLE);
            viewSolutionButton.setVisibility(View.VISIBLE);
            populateChart();
        } else {
            // Without "from", the attempt goes to saveReportMock. The user id comes from the
            // "Shared" preferences, or an empty string if it was never stored. The comma strings
            // and the JSON question list are sent exactly as received, and category_type is fixed
            // at "1".
            HashMap<String, String> hashMap = app.utils.RequestUtils.createParams(progressDialog);
            android.content.SharedPreferences sharedPreferences = context.getSharedPreferences("Shared", 0);
            android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.apply();
            HashMap<String, String> map = new HashMap<>();
            map.put("userid", sharedPreferences.getString("userid", ""));
            map.put("name", sharedPreferences.getString("name", ""));
            map.put("mobile", sharedPreferences.getString("mobile", ""));
            map.put("email", sharedPreferences.getString("email", ""));
            map.put("type", sharedPreferences.getString("type", "0"));
            map.put("start_date", sharedPreferences.getString("start_date", ""));
            map.put("end_date", sharedPreferences.getString("end_date", ""));

            hashMap.put("userid", map.get("userid"));
            hashMap.put("category_type", "1");
            hashMap.put("exam_name", examName);
            hashMap.put("exam_section", getIntent().getStringExtra("sec_name"));
            hashMap.put("total_ques", getIntent().getStringExtra("total_sec"));
            hashMap.put("correct_ques", getIntent().getStringExtra("correct_sec"));
            hashMap.put("wrong_ques", getIntent().getStringExtra("wrong_sec"));
            hashMap.put("skip_ques", getIntent().getStringExtra("skip_sec"));
            hashMap.put("questionList", getIntent().getStringExtra("jsonQuestionList"));

            new ApiRequest(context, "http://content-host.example/spokenenglish/mobileapp/saveReportMock", hashMap, new MockResultStatusResponse(MockResultActivity.this)).execute();

            // The cast is unchecked, so the caller must have put an ArrayList of QuestionSection
            // under this key; a missing extra leaves questionSections null.
            @SuppressWarnings("unchecked")
            ArrayList<QuestionSection> list = (ArrayList<QuestionSection>) getIntent().getSerializableExtra("questionSectionList");
            questionSections = list;
        }

        viewSolutionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the same flag check as in onCreate, so only that network's interstitial
                // field is non-null here.
                if (AdConfig.useAdMob) {
                    if (adMobInterstitial.isLoaded()) {
                        adMobInterstitial.show();
                    } else {
                        // No ad is ready, so open the solution screen directly with the same extra
                        // that onAdClosed sends.
                        Intent intent = new Intent(MockResultActivity.this, MockSolutionActivity.class);
                        intent.putExtra("questionSectionList", questionSections);
                        startActivity(intent);
                    }
                } else {
                    // On the Facebook path, once the ad is shown this handler opens nothing
                    // further.
                    if (audienceInterstitial.isAdLoaded()) {
                        audienceInterstitial.show();
                    } else {
                        Intent intent = new Intent(MockResultActivity.this, MockSolutionActivity.class);
                        intent.putExtra("questionSectionList", questionSections);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Draws correct, wrong and skipped counts as slices of one pie. With
     * setUsePercentValues(true), MPAndroidChart shows each slice as a share of their sum, so 9, 6
     * and 5 appear as 45, 30 and 25. Entry labels are hidden, and the bottom legend carries the
     * names.
     */
    public final void populateChart() {
        resultChart.setUsePercentValues(true);
        resultChart.getDescription().setEnabled(false);
        resultChart.setExtraOffsets(5f, 5f, 5f, 5f);
        resultChart.setDragDecelerationFrictionCoef(0.95f);
        resultChart.setRotationAngle(0);
        resultChart.setRotationEnabled(true);
        resultChart.setHighlightPerTapEnabled(true);
        resultChart.animateXY(1400, 1400);
        resultChart.setDrawEntryLabels(false);

        Legend legend = resultChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(0f);
        legend.setWordWrapEnabled(true);

        ArrayList<PieEntry> entries = new ArrayList<>();
        // The third PieEntry argument is data attached to the entry; here 0, 1 and 2 tag the
        // slices in order.
        entries.add(new PieEntry(correctMarks, "correct", 0));
        entries.add(new PieEntry(wrongMarks, "wrong", 1));
        entries.add(new PieEntry(skippedMarks, "skipped", 2));

        PieDataSet dataSet = new PieDataSet(entries, "Mock Test Result");
        dataSet.setColors(ColorTemplate.a);

        PieData data = new PieData(dataSet);
        data.a(new MockResultPercentFormatter(MockResultActivity.this));
        data.a(12f);
        data.b(Color.WHITE);
        data.a(Typeface.DEFAULT_BOLD);

        resultChart.setData(data);
        // Clears any selected slice before invalidate() redraws with the new data.
        resultChart.highlightValues(null);
        resultChart.invalidate();
    }

    /**
     * Binds one row per section by reading the outer activity's parallel arrays at the row's
     * position, which is why it is an inner class.
     */
    public class SectionResultAdapter extends RecyclerView.Adapter {
        public LayoutInflater inflater;

        public SectionResultAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.custom_section_result, parent, false);
            return new SectionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
            sectionViewHolder.titleView.setText(sectionNames[position]);
            sectionViewHolder.totalView.setText(totalSections[position]);
            sectionViewHolder.correctView.setText(correctSections[position]);
            sectionViewHolder.wrongView.setText(wrongSections[position]);
            sectionViewHolder.skipView.setText(skipSections[position]);
        }

        @Override
        public int getItemCount() {
            // The row count follows sectionNames, the same bound the totals loop uses, so every
            // row's position is valid in all five arrays.
            return sectionNames.length;
        }

        /**
         * Holds the five text views of one custom_section_result row, so binding does no view
         * lookups.
         */
        public class SectionViewHolder extends RecyclerView.ViewHolder {
            public AppCompatTextView titleView;
            public AppCompatTextView totalView;
            public AppCompatTextView correctView;
            public AppCompatTextView wrongView;
            public AppCompatTextView skipView;

            public SectionViewHolder(View itemView) {
                super(itemView);
                this.titleView = itemView.findViewById(R.id.txtSection);
                this.totalView = itemView.findViewById(R.id.txtTotalValue);
                this.correctView = itemView.findViewById(R.id.txtCorrectValue);
                this.wrongView = itemView.findViewById(R.id.txtWrongValue);
                this.skipView = itemView.findViewById(R.id.txtSkipValue);
            }
        }
    }
}
