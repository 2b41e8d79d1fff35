/*
 * Steps through a quiz's questions one at a time, showing each question, its optional image and up
 * to four options, with icons marking the user's choice and the right answer. The list arrives in
 * the Intent under "questionList". currentIndex is the position shared by the next/previous
 * handlers and showQuestion, and each handler sets button visibility before moving the index.
 * Leaving the screen goes through onBackPressed, which first shows an interstitial, AdMob or
 * Facebook as chosen by AdConfig.useAdMob, when one has loaded.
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

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import app.callbacks.QuizSolutionAdListener;
import app.utils.RequestUtils;
import app.models.Question;
import app.utils.AdConfig;

import java.util.ArrayList;

import learnenglish.fromhindi.conversationsentence.R;
import learnenglish.fromhindi.conversationsentence.utils.WrapContentDraweeView;

public class QuizSolutionActivity extends AppCompatActivity {
    public Context context;
    public RelativeLayout rootLayout;
    public ArrayList<Question> questionList;
    public AppCompatTextView questionText, option1Text, option2Text, option3Text, option4Text;
    public WrapContentDraweeView questionImage;
    public AppCompatButton nextButton, previousButton;
    public Question currentQuestion;
    /**
     * Size of the list, taken once in onCreate; the navigation handlers compare currentIndex
     * against it to decide when to hide the Next button.
     */
    public int questionCount;
    /**
     * Stays within 0 to questionCount - 1 only because the buttons are hidden at the ends; it is
     * changed only by the two click handlers.
     */
    public int currentIndex = 0; //Remember current question

    //Interstitial ads
    public InterstitialAd facebookInterstitial;
    /**
     * Only the interstitial chosen by AdConfig.useAdMob is created, and onBackPressed branches on
     * the same flag.
     */
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_solution);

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
                    // On the AdMob path the screen closes only after the ad is dismissed, because
                    // onBackPressed does not call finish() when it shows the ad.
                    finish();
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
            // Facebook ad events, including what happens when the ad closes, are handled by
            // QuizSolutionAdListener, which receives this activity.
            InterstitialAdListener interstitialAdListener = new QuizSolutionAdListener(this);

            facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig()
                    .withAdListener(interstitialAdListener)
                    .build());
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Quiz Solution");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        context = this;

        //region Initialize Variables
        rootLayout = (RelativeLayout) findViewById(R.id.rlRoot);
        questionText = (AppCompatTextView) findViewById(R.id.txtQuestion);
        questionImage = (WrapContentDraweeView) findViewById(R.id.imgQuestion);
        option1Text = (AppCompatTextView) findViewById(R.id.rbOption1);
        option2Text = (AppCompatTextView) findViewById(R.id.rbOption2);
        option3Text = (AppCompatTextView) findViewById(R.id.rbOption3);
        option4Text = (AppCompatTextView) findViewById(R.id.rbOption4);
        previousButton = (AppCompatButton) findViewById(R.id.btnPrevious);
        nextButton = (AppCompatButton) findViewById(R.id.btnNext);

        //endregion


        //region Initialization
        questionList = (ArrayList<Question>) getIntent().getSerializableExtra("questionList");
        // The extra must be present and non-empty: a null list fails here, and an empty one fails
        // at showQuestion(0).
        questionCount = questionList.size();
        //endregion

        showQuestion(0);
        //A single question is also the last question
        if (questionCount == 1)
            nextButton.setVisibility(View.GONE);
        // Visibility is set for the index about to be shown, before the increment. With 3
        // questions at index 0, 0+1 is not 2, so Next stays visible; at index 1, 1+1 equals 2, so
        // Next is hidden and index 2 is shown. Previous is always made visible because a later
        // question has an earlier one.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                //Check if current question is last question
                if (currentIndex + 1 == questionCount - 1)
                    nextButton.setVisibility(View.GONE);
                else
                    nextButton.setVisibility(View.VISIBLE);

                previousButton.setVisibility(View.VISIBLE);

                // The pre-increment shows the new index and leaves currentIndex pointing at it.
                showQuestion(++currentIndex); //increment current index and load next question

            }
        });

        // Works like the Next handler in reverse. From index 2, 2-1 is not 0, so Previous stays
        // visible and index 1 is shown. From index 1, 1-1 equals 0, so Previous is hidden and
        // index 0 is shown. Next is shown again because an earlier question always has a later
        // one.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Check if current question is first question
                if (currentIndex - 1 == 0)
                    previousButton.setVisibility(View.GONE);
                else
                    previousButton.setVisibility(View.VISIBLE);

                nextButton.setVisibility(View.VISIBLE);

                showQuestion(--currentIndex); //decrement current index and load previous question
            }
        });

    }

    // Show questions on screen.
    public final void showQuestion(int num) {

        //region Reset All Icons
        option1Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,0);
        // The same four views are reused for every question, so their icons are cleared before the
        // new question is drawn; otherwise marks from the previous question would remain.
        option2Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,0);
        option3Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,0);
        option4Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,0);
        //endregion

        currentQuestion = questionList.get(num);

        //Display Question
        questionText.setText(currentQuestion.text);


        //Show Image if Available, Otherwise Hide Image View
        if (!currentQuestion.image.equals("")) {
            // When the image name is non-empty, it is handed with this base path to
            // RequestUtils.loadImage; otherwise the image view is set GONE so it takes no space.
            StringBuilder imagePath = new StringBuilder().append("http://quizapp.example/spokenenglish/");
            RequestUtils.loadImage(imagePath, currentQuestion.image, questionImage);
            questionImage.setVisibility(View.VISIBLE);
        } else {
            questionImage.setVisibility(View.GONE);
        }

        //Check If Option 1 Value is Available and Display
        if (!currentQuestion.option1.equals("")) {
            // Each option is shown only when non-empty. An empty one is also cleared and set GONE,
            // so a two-option question shows two rows. The option fields must not be null, because
            // equals is called on them.
            option1Text.setText(currentQuestion.option1);
            option1Text.setVisibility(View.VISIBLE);
        } else {
            option1Text.setText("");
            option1Text.setVisibility(View.GONE);
        }

        //Check If Option 2 Value is Available and Display
        if (!currentQuestion.option2.equals("")) {
            option2Text.setText(currentQuestion.option2);
            option2Text.setVisibility(View.VISIBLE);
        } else {
            option2Text.setText("");
            option2Text.setVisibility(View.GONE);
        }

        //Check If Option 3 Value is Available and Display
        if (!currentQuestion.option3.equals("")) {
            option3Text.setText(currentQuestion.option3);
            option3Text.setVisibility(View.VISIBLE);
        } else {
            option3Text.setText("");
            option3Text.setVisibility(View.GONE);
        }

        //Check If Option 4 Value is Available and Display
        if (!currentQuestion.option4.equals("")) {
            option4Text.setText(currentQuestion.option4);
            option4Text.setVisibility(View.VISIBLE);
        } else {
            option4Text.setText("");
            option4Text.setVisibility(View.GONE);
        }

        // userAnswer is converted to text so it can be compared with the string answer; "0" counts
        // as not answered and goes straight to showRightAnswer.
        String selectedOption=String.valueOf(currentQuestion.userAnswer);
        String correctOption=currentQuestion.answer;

        if(!selectedOption.equals("0")){
            // For an answered question, a correct choice gets the correct icon and the method
            // returns, so no separate right-answer mark is added. A wrong choice gets the wrong
            // icon and then falls through to showRightAnswer: for example, choosing 2 when the
            // answer is 3 marks option 2 wrong and option 3 right. Any value outside 1 to 4
            // returns with no icons.
            switch (selectedOption) {
                case "1":
                    if (selectedOption.equals(correctOption)) {
                        option1Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_correct,0);
                        return;
                    } else {
                        option1Text.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_wrong,0);
                    }
                    break;
                case "2":
                    if (selectedOption.equals(correctOption)) {
                        option2Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_correct,0);
                        return;
                    } else {
                        option2Text.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_wrong,0);
                    }
                    break;
                case "3":
                    if (selectedOption.equals(correctOption)) {
                        option3Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_correct,0);
                        return;
                    } else {
                        option3Text.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_wrong,0);
                    }
                    break;
                case "4":
                    if (selectedOption.equals(correctOption)) {
                        option4Text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_correct,0);
                        return;
                    } else {
                        option4Text.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_wrong,0);
                    }
                    break;
                default:
                    return;
            }
        }

        // Reached only for unanswered questions and wrong choices.
        showRightAnswer(correctOption);
    }

    //region Mark Correct Option
    public final void showRightAnswer(String correctOption) {
        // Any answer other than "1", "2" or "3" falls to default and marks option 4.
        switch (correctOption) {
            case "1":
                option1Text.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_right,0);
                break;
            case "2":
                option2Text.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_right,0);
                break;
            case "3":
                option3Text.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_right,0);
                break;
            default:
                option4Text.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_right,0);
                break;
        }

    }
    //endregion


    @Override
    public void onBackPressed() {
        // When an ad has loaded, back shows it and leaves closing to the ad listeners; otherwise
        // the screen closes at once.
        if (AdConfig.useAdMob) {
            if (adMobInterstitial.isLoaded()) {
                adMobInterstitial.show();
            } else {
                finish();
            }
        } else {
            if (facebookInterstitial.isAdLoaded()) {
                facebookInterstitial.show();
            } else {
                Log.e("TAG", "The interstitial wasn't loaded yet.");
                finish();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //region Toolbar Navigation Check
        if (id == android.R.id.home) {
            // The up arrow goes through the overridden onBackPressed, so it also passes through
            // the interstitial.
            onBackPressed();
        }
        //endregion
        return super.onOptionsItemSelected(item);
    }
}
