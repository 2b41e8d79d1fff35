/*
 * Shows the answers to a finished mock test one question at a time, with the test's sections as
 * tabs. The section list arrives in the launching intent. onCreate builds one tab per section,
 * loads the first section and wires the Previous, Next and Next Section buttons. Each control
 * updates the shared fields sectionIndex, questionList, questionIndex and questionCount, sets
 * which buttons are visible, then calls showQuestion. showQuestion draws the question and its
 * non-empty options and marks the user's choice and the right option. An interstitial ad is loaded
 * on creation and shown from back navigation.
 */
package learnenglish.fromhindi.conversationsentence.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.callbacks.MockSolutionAdListener;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;


import app.models.Question;
import app.models.QuestionSection;
import app.utils.AdConfig;

import app.utils.RequestUtils;

import java.util.ArrayList;

import learnenglish.fromhindi.conversationsentence.R;
import learnenglish.fromhindi.conversationsentence.utils.WrapContentDraweeView;

public class MockSolutionActivity extends AppCompatActivity {

    public Context context;
    public RelativeLayout rootLayout;
    public TabLayout sectionTabs;
    public AppCompatTextView questionText;
    public WrapContentDraweeView questionImage;
    public AppCompatTextView option1View;
    public AppCompatTextView option2View;
    public AppCompatTextView option3View;
    public AppCompatTextView option4View;
    public AppCompatButton previousButton;
    public AppCompatButton nextButton;
    public AppCompatButton nextSectionButton;

    /**
     * Sections from the intent, in tab order; each supplies a name for its tab and the questions
     * shown when that tab is selected.
     */
    public ArrayList<QuestionSection> sectionList;
    /**
     * Index of the section on screen, equal to the selected tab's position; Next Section may
     * appear only while this is below the last index.
     */
    public int sectionIndex;
    /**
     * Questions of the current section. questionIndex is the 0-based position on screen and
     * questionCount the list's size; every button handler works out visibility from these two.
     */
    public ArrayList<Question> questionList;
    public int questionIndex, questionCount;
    /**
     * The question last drawn by showQuestion.
     */
    public Question currentQuestion;

    // Admob Ads
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    // Facebook Audience Network Ads
    public InterstitialAd facebookInterstitial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_solution);

        // Only one network is set up per run: with useAdMob set, only adMobInterstitial is created
        // and facebookInterstitial stays null, otherwise the reverse. onBackPressed tests the same
        // flag, so it only uses the one that exists.
        if (AdConfig.useAdMob) {
            // Admob Ads
            MobileAds.initialize(this, AdConfig.adMobAppId);
            adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            adMobInterstitial.setAdUnitId(AdConfig.adMobInterstitialId);
            com.google.android.gms.ads.InterstitialAd mInterstitialAd = adMobInterstitial;
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Code to be executed when an ad request fails.
                    Log.e("onAdFailedToLoadi", String.valueOf(errorCode));
                }

                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    Log.e("onAdLoadedi", "success");
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                    Log.e("onAdOpenedi", "success");
                }

                @Override
                public void onAdClosed() {
                    // Closing the ad ends the activity, so on the AdMob path the ad shown from
                    // onBackPressed is what leads out of the screen once it is dismissed.
                    finish();
                }

                @Override
                public void onAdLeftApplication() {
                    Log.e("onAdLeftApplicationi", "success");
                }
            });
        } else {
            // Facebook Audience Network Ads
            facebookInterstitial = new InterstitialAd(this,
                    AdConfig.fbInterstitialId);
            MockSolutionAdListener facebookListener = new MockSolutionAdListener(MockSolutionActivity.this);
            // Create a load config with an adListener
            facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig()
                    .withAdListener(facebookListener)
                    .build());
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set on the line above, so it is not null here.
        getSupportActionBar().setTitle("Mock Test Solution");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        context = this;

        rootLayout = (RelativeLayout) findViewById(R.id.rlRoot);

        sectionTabs = (TabLayout) findViewById(R.id.tabSections);
        questionText = (AppCompatTextView) findViewById(R.id.txtQuestion);
        questionImage = (WrapContentDraweeView) findViewById(R.id.imgQuestion);
        option1View = (AppCompatTextView) findViewById(R.id.rbOption1);
        option2View = (AppCompatTextView) findViewById(R.id.rbOption2);
        option3View = (AppCompatTextView) findViewById(R.id.rbOption3);
        option4View = (AppCompatTextView) findViewById(R.id.rbOption4);
        previousButton = (AppCompatButton) findViewById(R.id.btnPrevious);
        nextButton = (AppCompatButton) findViewById(R.id.btnNext);
        nextSectionButton = (AppCompatButton) findViewById(R.id.btnNextSection);

        // The extra must hold an ArrayList of QuestionSection with at least one entry; the loop
        // below and the get(0) after it depend on that.
        sectionList = (ArrayList<QuestionSection>) getIntent().getSerializableExtra("questionSectionList");
        sectionIndex = 0;
        for (int i = 0; i < sectionList.size(); i++) {
            QuestionSection questionSection = sectionList.get(i);

            TabLayout tabLayout = sectionTabs;
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(questionSection.name);
            // The second argument selects a tab only while the tab list is still empty, so only
            // the first tab starts selected. The selection listener is registered later, so this
            // selection does not run onTabSelected.
            tabLayout.addTab(tab, tabLayout.tabs.isEmpty());
        }

        // The first section is loaded directly to match the first tab, which was selected above
        // without running the listener.
        questionList = sectionList.get(0).questions;
        questionCount = questionList.size();

        questionIndex = 0;
        // A section of one question opens on its last question, so Next gives way to Next
        // Section, which the last section does not have.
        if (questionCount == 1) {
            nextButton.setVisibility(View.GONE);
            if (sectionIndex != sectionList.size() - 1) {
                nextSectionButton.setVisibility(View.VISIBLE);
            }
        }
        showQuestion(questionIndex);

        // Built after the tabs exist and the first section is drawn, so adding the tabs never
        // triggers it.
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching section resets to its first question and puts the buttons back in
                // their first-question state, with no Previous, and Next unless the section holds
                // only that question.
                sectionIndex = tab.position;

                previousButton.setVisibility(View.GONE);
                nextSectionButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);

                // Only the section whose index equals the tab's position is loaded, so the body
                // runs once for each selection.
                for (int i = 0; i < sectionList.size(); i++) {
                    if (tab.position == i) {
                        QuestionSection questionSection = sectionList.get(i);
                        questionList = questionSection.questions;
                        questionCount = questionList.size();
                        questionIndex = 0;
                        if (questionCount == 1) {
                            nextButton.setVisibility(View.GONE);
                            if (sectionIndex != sectionList.size() - 1) {
                                nextSectionButton.setVisibility(View.VISIBLE);
                            }
                        }
                        showQuestion(questionIndex);
                    }
                }
            }
        };
        // The listener goes straight into the tab layout's listener list; the contains check stops
        // the same object from being added twice.
        if (!sectionTabs.selectedListeners.contains(tabSelectedListener)) {
            sectionTabs.selectedListeners.add(tabSelectedListener);
        }

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tests the index the click is about to move to. Example: with 5 questions and
                // questionIndex 3, 3 + 1 == 4, the last index, so Next hides. Next Section shows
                // unless this is the last section.
                if (questionIndex + 1 == questionCount - 1) {
                    nextButton.setVisibility(View.GONE);
                    if (sectionIndex != sectionList.size() - 1) {
                        nextSectionButton.setVisibility(View.VISIBLE);
                    } else {
                        nextSectionButton.setVisibility(View.GONE);
                    }
                } else {
                    nextButton.setVisibility(View.VISIBLE);
                    nextSectionButton.setVisibility(View.GONE);
                }
                // Moving forward always leaves an earlier question, so Previous is shown.
                previousButton.setVisibility(View.VISIBLE);
                // The pre-increment updates questionIndex before showQuestion reads it. Next is
                // hidden on reaching the last question, which keeps the index below questionCount.
                showQuestion(++questionIndex);
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same look-ahead as Next. Example: from index 1, 1 - 1 == 0, so Previous
                // hides on arriving at the first question.
                if (questionIndex - 1 == 0) {
                    previousButton.setVisibility(View.GONE);
                } else {
                    previousButton.setVisibility(View.VISIBLE);
                }
                // After a step back a later question always exists, so Next returns and Next
                // Section hides.
                nextButton.setVisibility(View.VISIBLE);
                nextSectionButton.setVisibility(View.GONE);
                showQuestion(--questionIndex);
            }
        });

        nextSectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting the next tab runs onTabSelected, which loads that section. The button
                // is only shown when sectionIndex is not the last index, so getTabAt finds a tab.
                TabLayout.Tab tab = sectionTabs.getTabAt(sectionIndex + 1);
                tab.select();
            }
        });
    }

    /**
     * Draws the question at index, which must lie inside questionList. The option views are reused
     * for every question, so all their icons are cleared first; otherwise a mark from the previous
     * question would remain.
     */
    public final void showQuestion(int index) {
        option1View.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        option2View.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        option3View.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        option4View.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        currentQuestion = questionList.get(index);

        questionText.setText(currentQuestion.text);
        // image must not be null, since equals is called on it. An empty name hides the image
        // view; otherwise the name is loaded against the fixed base address.
        if (!currentQuestion.image.equals("")) {
            RequestUtils.loadImage(RequestUtils.newBuilder("https://learning-portal.example/spokenenglish/"),
                    currentQuestion.image, questionImage);
            questionImage.setVisibility(View.VISIBLE);
        } else {
            questionImage.setVisibility(View.GONE);
        }

        // Empty option text hides that row, so a question with fewer options shows only the filled
        // ones. The text is cleared as well, so no earlier option's text is left in a hidden view.
        if (!currentQuestion.option1.equals("")) {
            option1View.setText(currentQuestion.option1);
            option1View.setVisibility(View.VISIBLE);
        } else {
            option1View.setText("");
            option1View.setVisibility(View.GONE);
        }
        if (!currentQuestion.option2.equals("")) {
            option2View.setText(currentQuestion.option2);
            option2View.setVisibility(View.VISIBLE);
        } else {
            option2View.setText("");
            option2View.setVisibility(View.GONE);
        }
        if (!currentQuestion.option3.equals("")) {
            option3View.setText(currentQuestion.option3);
            option3View.setVisibility(View.VISIBLE);
        } else {
            option3View.setText("");
            option3View.setVisibility(View.GONE);
        }
        if (!currentQuestion.option4.equals("")) {
            option4View.setText(currentQuestion.option4);
            option4View.setVisibility(View.VISIBLE);
        } else {
            option4View.setText("");
            option4View.setVisibility(View.GONE);
        }

        // userAnswer becomes text so it can be compared with answer, which holds the option number
        // as a string. "0" is treated as no choice: nothing is marked except the right option
        // below.
        String attemptedOption = String.valueOf(currentQuestion.userAnswer);
        String correctOption = currentQuestion.answer;
        if (!attemptedOption.equals("0")) {
            // Example: userAnswer 2 with answer "2" puts ic_correct on option 2 and returns.
            // userAnswer 2 with answer "3" puts ic_wrong on option 2 and then falls through to
            // mark option 3.
            if (attemptedOption.equals("1")) {
                if (attemptedOption.equals(correctOption)) {
                    option1View.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_correct, 0);
                    // Returning here skips highlightCorrectOption, so a correct choice shows only
                    // its own icon.
                    return;
                } else {
                    option1View.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_wrong, 0);
                }
            } else if (attemptedOption.equals("2")) {
                if (attemptedOption.equals(correctOption)) {
                    option2View.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_correct, 0);
                    return;
                } else {
                    option2View.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_wrong, 0);
                }
            } else if (attemptedOption.equals("3")) {
                if (attemptedOption.equals(correctOption)) {
                    option3View.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_correct, 0);
                    return;
                } else {
                    option3View.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_wrong, 0);
                }
            } else if (attemptedOption.equals("4")) {
                if (attemptedOption.equals(correctOption)) {
                    option4View.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_correct, 0);
                    return;
                } else {
                    option4View.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_wrong, 0);
                }
            } else {
                // Any userAnswer other than 0 through 4 returns here, leaving every option without
                // an icon.
                return;
            }
        }

        // Highlight correct option
        highlightCorrectOption(correctOption);
    }

    /**
     * Any value other than "1", "2" or "3", including "4", selects option 4.
     * setCompoundDrawablesWithIntrinsicBounds replaces every drawable on the chosen view with the
     * single end icon.
     */
    public final void highlightCorrectOption(String option) {
        AppCompatTextView optionView = null;
        if (option.equals("1")) {
            optionView = option1View;
        } else if (option.equals("2")) {
            optionView = option2View;
        } else if (option.equals("3")) {
            optionView = option3View;
        } else {
            optionView = option4View;
        }
        optionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right, 0);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the screen closes only through finish here or
        // the ad callbacks. When an ad is loaded it is shown instead of closing.
        if (AdConfig.useAdMob) {
            if (adMobInterstitial.isLoaded()) {
                adMobInterstitial.show();
            } else {
                finish();
            }
        } else {
            // On this path the activity stays open while the ad shows; nothing here finishes it.
            if (facebookInterstitial.isAdLoaded()) {
                // This line triggers the display of the ad
                facebookInterstitial.show();

            } else {
                Log.e("TAG", "The interstitial wasn't loaded yet.");
                finish();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed, so it also passes through the ad.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
