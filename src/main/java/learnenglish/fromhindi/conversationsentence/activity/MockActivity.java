/*
 * Runs a timed, sectioned multiple-choice test: it takes the sections from the launching intent,
 * shows one question at a time with up to four radio options, and stores each answer on the
 * Question object itself. The shared cursor fields (sectionIndex, currentQuestions, questionIndex,
 * questionCount, currentQuestion) are set by the first-section setup in onCreate, by the tab
 * listener and by Next and Previous. The radio listener writes into whichever question these
 * fields point to, so they must be updated before the radio group is checked or cleared. Tabs pick
 * sections and Next Section selects the following tab, while Submit, the submit text, back and
 * home all lead to a confirm dialog whose Submit runs submitExam. submitExam tallies skipped,
 * correct and wrong answers per section into comma-joined strings, turns each question's id and
 * chosen option into JSON, and hands everything to MockResultActivity before closing this screen.
 */
package learnenglish.fromhindi.conversationsentence.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.callbacks.MockTestTimer;
import app.fragment.ExamReviewFragment;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;

import app.utils.RequestUtils;

import app.models.Question;
import app.models.QuestionSection;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import learnenglish.fromhindi.conversationsentence.R;
import learnenglish.fromhindi.conversationsentence.utils.WrapContentDraweeView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the test state in public fields so the static submitExam can read and update it through
 * the activity passed to it.
 */
public class MockActivity extends AppCompatActivity {

    /**
     * Sections from the launching intent, in tab order, so tab position i shows
     * sectionList.get(i).
     */
    public ArrayList<QuestionSection> sectionList;
    /**
     * Position of the selected section; it is compared with sectionList.size() - 1 to choose
     * between Next Section and Submit on a section's last question.
     */
    public int sectionIndex;
    public TabLayout tabLayout;

    public AppCompatTextView questionText;
    public WrapContentDraweeView questionImage;

    public RadioGroup optionGroup;
    /**
     * Fixed four answer slots; a question with fewer options hides the extra buttons, and
     * optionIdToNumber maps their view ids to option numbers 1 to 4.
     */
    public AppCompatRadioButton radioOption1, radioOption2, radioOption3, radioOption4;

    /**
     * Read by every submit path: submitting is offered only while this text is not exactly
     * 00:00:00.
     */
    public AppCompatTextView leftTimeText;
    public AppCompatTextView submitText;

    public AppCompatButton previousButton;
    public AppCompatButton nextButton;
    public AppCompatButton nextSectionButton;
    public AppCompatButton submitButton;
    public AppCompatButton viewButton;

    public RelativeLayout rootLayout;

    /**
     * Stays null until onCreate starts it, hence the null checks in submitExam and onDestroy.
     */
    public CountDownTimer timer = null;
    public Context context;

    /**
     * Questions of the selected section; questionIndex indexes this list and questionCount is its
     * size, and both are reset whenever the section changes.
     */
    public ArrayList<Question> currentQuestions;
    /**
     * Kept equal to currentQuestions.get(questionIndex) after each navigation step; answers are
     * stored on it directly, so they survive moving between questions and sections.
     */
    public Question currentQuestion;
    public int questionIndex, questionCount;

    public AlertDialog submitDialog, dialog;

    /**
     * Scratch tallies, reset for each section inside submitExam.
     */
    public int skipCount, correctCount, wrongCount;
    /**
     * Comma-joined per-section values built by submitExam, one entry per section in tab order:
     * section names, counts of skipped, correct and wrong answers, and question totals.
     */
    public String sectionNames = "", skipSeconds = "", correctSeconds = "", wrongSeconds = "", totalSeconds = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Mock Test");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        context = this;

        rootLayout = findViewById(R.id.rlRoot);

        tabLayout = findViewById(R.id.tabSections);

        questionText = findViewById(R.id.txtQuestion);
        questionImage = findViewById(R.id.imgQuestion);

        optionGroup = findViewById(R.id.rgOptions);
        radioOption1 = findViewById(R.id.rbOption1);
        radioOption2 = findViewById(R.id.rbOption2);
        radioOption3 = findViewById(R.id.rbOption3);
        radioOption4 = findViewById(R.id.rbOption4);

        leftTimeText = findViewById(R.id.txtLeftTime);
        submitText = findViewById(R.id.txtSubmit);

        previousButton = findViewById(R.id.btnPrevious);
        nextButton = findViewById(R.id.btnNext);
        nextSectionButton = findViewById(R.id.btnNextSection);
        submitButton = findViewById(R.id.btnSubmit);
        viewButton = findViewById(R.id.btnView);

        // The intent must carry this list: a missing extra makes the loop below fail on a null
        // list, and an empty list fails at get(0).
        sectionList = (ArrayList<QuestionSection>) getIntent().getSerializableExtra("questionSectionList");

        sectionIndex = 0;
        for (int i = 0; i < sectionList.size(); i++) {
            QuestionSection section = sectionList.get(i);

            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(section.name);
            // Only the first tab is added as selected, because tabs is still empty at that point;
            // the selection listener is registered later, so this first selection runs no listener
            // and section 0 is set up by hand below.
            tabLayout.addTab(tab, tabLayout.tabs.isEmpty());
        }

        // Repeats the tab listener's setup for section 0, which is needed because no listener ran
        // for the initial tab.
        currentQuestions = sectionList.get(0).questions;

        questionCount = currentQuestions.size();
        questionIndex = 0;
        // A section of one question opens on its last question, so Next gives way to Next
        // Section, or to Submit in the last section.
        if (questionCount == 1) {
            nextButton.setVisibility(View.GONE);
            if (sectionIndex != sectionList.size() - 1) nextSectionButton.setVisibility(View.VISIBLE);
            else submitButton.setVisibility(View.VISIBLE);
        }

        currentQuestion = currentQuestions.get(questionIndex);

        questionText.setText(currentQuestion.text);

        // An empty image name hides the image view; any other name is loaded from the fixed media
        // base address into the wrap-content image view.
        if (!currentQuestion.image.equals("")) {

            RequestUtils.loadImage(RequestUtils.newBuilder("http://media.example/files/"), currentQuestion.image, questionImage);

            questionImage.setVisibility(View.VISIBLE);

        } else questionImage.setVisibility(View.GONE);

        // Each option slot shows its text if that text is non-empty, otherwise it is emptied and
        // hidden, so a two-option question shows only the first two buttons; none of these fields
        // may be null, since equals is called on them.
        if (!currentQuestion.option1.equals("")) {

            radioOption1.setText(currentQuestion.option1);
            radioOption1.setVisibility(View.VISIBLE);

        } else {

            radioOption1.setText("");
            radioOption1.setVisibility(View.GONE);

        }

        if (!currentQuestion.option2.equals("")) {

            radioOption2.setText(currentQuestion.option2);
            radioOption2.setVisibility(View.VISIBLE);

        } else {

            radioOption2.setText("");
            radioOption2.setVisibility(View.GONE);

        }

        if (!currentQuestion.option3.equals("")) {

            radioOption3.setText(currentQuestion.option3);
            radioOption3.setVisibility(View.VISIBLE);

        } else {

            radioOption3.setText("");
            radioOption3.setVisibility(View.GONE);

        }

        if (!currentQuestion.option4.equals("")) {

            radioOption4.setText(currentQuestion.option4);
            radioOption4.setVisibility(View.VISIBLE);

        } else {

            radioOption4.setText("");
            radioOption4.setVisibility(View.GONE);

        }

        // The root is revealed only once the first question is in place.
        rootLayout.setVisibility(View.VISIBLE);

        // total_time arrives in seconds and is turned into milliseconds, with a tick every second:
        // 600 gives a 600000 ms countdown, and a missing extra gives a zero-length one.
        timer = new MockTestTimer(this, getIntent().getIntExtra("total_time", 0) * 1000, 1000);
        timer.start();

        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position equals the section index because the tabs were added in
                // sectionList order.
                sectionIndex = tab.position;

                // Choosing a section always restarts at its first question, so Previous is
                // hidden and Next is offered, unless the section has only that question.
                previousButton.setVisibility(View.GONE);
                nextSectionButton.setVisibility(View.GONE);
                submitButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);

                // Scans for the matching index instead of indexing directly; only the pass where i
                // equals tab.position does any work.
                for (int i = 0; i < sectionList.size(); i++) {
                    if (tab.position == i) {
                        QuestionSection section = sectionList.get(i);

                        currentQuestions = section.questions;

                        questionCount = currentQuestions.size();
                        // Re-entering a section always starts at question 0, wherever the user
                        // left it; earlier answers stay on the question objects.
                        questionIndex = 0;
                        if (questionCount == 1) {
                            nextButton.setVisibility(View.GONE);
                            if (sectionIndex != sectionList.size() - 1) nextSectionButton.setVisibility(View.VISIBLE);
                            else submitButton.setVisibility(View.VISIBLE);
                        }

                        currentQuestion = currentQuestions.get(questionIndex);

                        questionText.setText(currentQuestion.text);

                        if (!currentQuestion.image.equals("")) {

                            RequestUtils.loadImage(RequestUtils.newBuilder("http://media.example/files/"), currentQuestion.image, questionImage);

                            questionImage.setVisibility(View.VISIBLE);

                        } else questionImage.setVisibility(View.GONE);

                        if (!currentQuestion.option1.equals("")) {

                            radioOption1.setText(currentQuestion.option1);
                            radioOption1.setVisibility(View.VISIBLE);

                        } else {

                            radioOption1.setText("");
                            radioOption1.setVisibility(View.GONE);

                        }

                        if (!currentQuestion.option2.equals("")) {

                            radioOption2.setText(currentQuestion.option2);
                            radioOption2.setVisibility(View.VISIBLE);

                        } else {

                            radioOption2.setText("");
                            radioOption2.setVisibility(View.GONE);

                        }

                        if (!currentQuestion.option3.equals("")) {

                            radioOption3.setText(currentQuestion.option3);
                            radioOption3.setVisibility(View.VISIBLE);

                        } else {

                            radioOption3.setText("");
                            radioOption3.setVisibility(View.GONE);

                        }

                        if (!currentQuestion.option4.equals("")) {

                            radioOption4.setText(currentQuestion.option4);
                            radioOption4.setVisibility(View.VISIBLE);

                        } else {

                            radioOption4.setText("");
                            radioOption4.setVisibility(View.GONE);

                        }

                        // Restores the saved choice. Either call may fire the checked-change
                        // listener, which writes the same values back, so currentQuestion and
                        // questionIndex must already point at this question.
                        if (currentQuestion.checkedOptionId == -1) optionGroup.clearCheck();
                        else optionGroup.check(currentQuestion.checkedOptionId);
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        };

        // register the tab listener only once
        if (!tabLayout.selectedListeners.contains(tabSelectedListener)) tabLayout.selectedListeners.add(tabSelectedListener);

        // Each change of selection rewrites the current question's status, chosen view id and
        // chosen option number; -1 arrives when the group is cleared.
        optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // answer status: 0 = skipped, 1 = correct, 2 = wrong
                if (checkedId == -1) {
                    // Re-reads the question from the list so the write lands on the one at
                    // questionIndex.
                    currentQuestion = currentQuestions.get(questionIndex);
                    currentQuestion.status = 0;
                    currentQuestion.checkedOptionId = -1;
                    currentQuestion.userAnswer = 0;
                } else if (optionIdToNumber(MockActivity.this, checkedId) == Integer.parseInt(currentQuestion.answer)) {
                    currentQuestion = currentQuestions.get(questionIndex);
                    currentQuestion.status = 1;
                    currentQuestion.checkedOptionId = checkedId;
                    // userAnswer keeps the option number, which submitExam sends on, while
                    // checkedOptionId keeps the view id used to restore the radio group.
                    currentQuestion.userAnswer = optionIdToNumber(MockActivity.this, checkedId);
                } else {
                    currentQuestion = currentQuestions.get(questionIndex);
                    currentQuestion.status = 2;
                    currentQuestion.checkedOptionId = checkedId;
                    currentQuestion.userAnswer = optionIdToNumber(MockActivity.this, checkedId);
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks whether the question about to be shown is the last one: with five
                // questions, Next at index 3 moves to index 4, so Next is swapped for Next
                // Section, or for Submit in the last section.
                if ((questionIndex + 1) == (questionCount - 1)) {
                    nextButton.setVisibility(View.GONE);
                    if (sectionIndex != sectionList.size() - 1) {
                        submitButton.setVisibility(View.GONE);
                        nextSectionButton.setVisibility(View.VISIBLE);
                    } else {
                        submitButton.setVisibility(View.VISIBLE);
                        nextSectionButton.setVisibility(View.GONE);
                    }
                } else {
                    nextButton.setVisibility(View.VISIBLE);
                    nextSectionButton.setVisibility(View.GONE);
                    submitButton.setVisibility(View.GONE);
                }

                // A step forward always leaves a question behind, so Previous is shown.
                previousButton.setVisibility(View.VISIBLE);

                // The index moves only after the buttons are set, because the test above looks one
                // step ahead.
                questionIndex++;

                currentQuestion = currentQuestions.get(questionIndex);

                questionText.setText(currentQuestion.text);

                if (!currentQuestion.image.equals("")) {

                    RequestUtils.loadImage(RequestUtils.newBuilder("http://media.example/files/"), currentQuestion.image, questionImage);

                    questionImage.setVisibility(View.VISIBLE);

                } else questionImage.setVisibility(View.GONE);

                if (!currentQuestion.option1.equals("")) {

                    radioOption1.setText(currentQuestion.option1);
                    radioOption1.setVisibility(View.VISIBLE);

                } else {

                    radioOption1.setText("");
                    radioOption1.setVisibility(View.GONE);

                }

                if (!currentQuestion.option2.equals("")) {

                    radioOption2.setText(currentQuestion.option2);
                    radioOption2.setVisibility(View.VISIBLE);

                } else {

                    radioOption2.setText("");
                    radioOption2.setVisibility(View.GONE);

                }

                if (!currentQuestion.option3.equals("")) {

                    radioOption3.setText(currentQuestion.option3);
                    radioOption3.setVisibility(View.VISIBLE);

                } else {

                    radioOption3.setText("");
                    radioOption3.setVisibility(View.GONE);

                }

                if (!currentQuestion.option4.equals("")) {

                    radioOption4.setText(currentQuestion.option4);
                    radioOption4.setVisibility(View.VISIBLE);

                } else {

                    radioOption4.setText("");
                    radioOption4.setVisibility(View.GONE);

                }

                // Restores this question's earlier choice; any listener call this fires must
                // already see the advanced questionIndex.
                if (currentQuestion.checkedOptionId == -1) optionGroup.clearCheck();
                else optionGroup.check(currentQuestion.checkedOptionId);
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Hides Previous when the step lands on index 0, as going back from index 1 does;
                // a step back can never reach the last question, so Next is always shown again.
                if ((questionIndex - 1) == 0) previousButton.setVisibility(View.GONE);
                else previousButton.setVisibility(View.VISIBLE);

                nextButton.setVisibility(View.VISIBLE);
                nextSectionButton.setVisibility(View.GONE);
                submitButton.setVisibility(View.GONE);

                questionIndex--;

                currentQuestion = currentQuestions.get(questionIndex);

                questionText.setText(currentQuestion.text);

                if (!currentQuestion.image.equals("")) {

                    RequestUtils.loadImage(RequestUtils.newBuilder("http://media.example/files/"), currentQuestion.image, questionImage);

                    questionImage.setVisibility(View.VISIBLE);

                } else questionImage.setVisibility(View.GONE);

                if (!currentQuestion.option1.equals("")) {

                    radioOption1.setText(currentQuestion.option1);
                    radioOption1.setVisibility(View.VISIBLE);

                } else {

                    radioOption1.setText("");
                    radioOption1.setVisibility(View.GONE);

                }

                if (!currentQuestion.option2.equals("")) {

                    radioOption2.setText(currentQuestion.option2);
                    radioOption2.setVisibility(View.VISIBLE);

                } else {

                    radioOption2.setText("");
                    radioOption2.setVisibility(View.GONE);

                }

                if (!currentQuestion.option3.equals("")) {

                    radioOption3.setText(currentQuestion.option3);
                    radioOption3.setVisibility(View.VISIBLE);

                } else {

                    radioOption3.setText("");
                    radioOption3.setVisibility(View.GONE);

                }

                if (!currentQuestion.option4.equals("")) {

                    radioOption4.setText(currentQuestion.option4);
                    radioOption4.setVisibility(View.VISIBLE);

                } else {

                    radioOption4.setText("");
                    radioOption4.setVisibility(View.GONE);

                }

                if (currentQuestion.checkedOptionId == -1) optionGroup.clearCheck();
                else optionGroup.check(currentQuestion.checkedOptionId);
            }
        });

        viewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The sum below turns section-local numbering into an exam-wide offset for the
                // review.
                int prevIndex = tabLayout.getSelectedTabPosition();
                int actualIndex = 0;

                // number of questions in all sections before the selected one
                for (int i = prevIndex - 1; i >= 0; i--) {
                    QuestionSection section = sectionList.get(i);
                    // Uses each section's stored questionCount field rather than its list size:
                    // with earlier sections of 10 and 8 questions, the third section starts at
                    // offset 18.
                    actualIndex += section.questionCount;
                }

                // Passes the offset, this section's size and its question list to the review
                // fragment's factory.
                ExamReviewFragment examReviewFragment = ExamReviewFragment.newInstance(actualIndex, questionCount, currentQuestions, "1");

                FragmentManager fragmentManager = getSupportFragmentManager();

                FragmentTransaction fragmentTransaction = new BackStackRecord(fragmentManager);
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down);
                // The review is added over android.R.id.content, the window's content root, so it
                // covers the whole screen, sliding up on entry and down on exit.
                fragmentTransaction.add(android.R.id.content, examReviewFragment);
                fragmentTransaction.commit();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submitting is blocked once the remaining-time text reads 00:00:00; the submit
                // text below follows the same rule.
                if (!leftTimeText.getText().equals("00:00:00")) showSubmitDialog();
            }
        });

        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!leftTimeText.getText().equals("00:00:00")) showSubmitDialog();
            }
        });

        nextSectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next Section is shown only on the last question of a section that is not the
                // final one, so sectionIndex + 1 is a valid tab; selecting it runs the tab
                // listener, which loads that section.
                tabLayout.getTabAt(sectionIndex + 1).select();
            }
        });
    }

    /**
     * Static and driven by the activity passed in. It first stops the countdown so no timer
     * callback runs after submission, then walks the sections twice: once for the tallies and once
     * for the per-question JSON.
     */
    public static void submitExam(MockActivity activity) {

        if (activity.timer != null) activity.timer.cancel();

        for (int i = 0; i < activity.sectionList.size(); i++) {

            // Tallies restart for each section, so each appended value counts one section only.
            activity.skipCount = 0;
            activity.correctCount = 0;
            activity.wrongCount = 0;

            QuestionSection section = activity.sectionList.get(i);

            activity.currentQuestions = section.questions;

            for (Question question : activity.currentQuestions) {

                // A status other than 0, 1 or 2 is counted in none of the three tallies.
                if (question.status == 0) activity.skipCount += 1;
                if (question.status == 1) activity.correctCount += 1;
                if (question.status == 2) activity.wrongCount += 1;

            }

            // The first section is written without a leading comma and each later one after a
            // comma, so two sections named A and B give A,B, and sizes 10 and 8 give 10,8.
            if (i == 0) {

                activity.sectionNames = activity.sectionNames + section.name;

                // The text built so far is copied into a new StringBuilder and passed with the
                // count to RequestUtils.appendValue, whose result becomes the new text.
                activity.skipSeconds = RequestUtils.appendValue(activity.skipCount, new StringBuilder().append(activity.skipSeconds));
                activity.correctSeconds = RequestUtils.appendValue(activity.correctCount, new StringBuilder().append(activity.correctSeconds));
                activity.wrongSeconds = RequestUtils.appendValue(activity.wrongCount, new StringBuilder().append(activity.wrongSeconds));

                // The total for each section comes from the size of its question list.
                activity.totalSeconds = activity.totalSeconds + String.valueOf(activity.currentQuestions.size());

            } else {

                activity.sectionNames = activity.sectionNames + "," + section.name;

                activity.skipSeconds = RequestUtils.appendValue(activity.skipCount, new StringBuilder().append(activity.skipSeconds).append(","));
                activity.correctSeconds = RequestUtils.appendValue(activity.correctCount, new StringBuilder().append(activity.correctSeconds).append(","));
                activity.wrongSeconds = RequestUtils.appendValue(activity.wrongCount, new StringBuilder().append(activity.wrongSeconds).append(","));

                activity.totalSeconds = activity.totalSeconds + "," + String.valueOf(activity.currentQuestions.size());

            }
        }

        Intent intent = new Intent(activity, MockResultActivity.class);

        // Holds one entry per question across all sections in tab order, with its id and chosen
        // option number, where 0 marks a question left unanswered.
        JSONArray jsonQuestions = new JSONArray();

        for (int i = 0; i < activity.sectionList.size(); i++) {

            QuestionSection section = activity.sectionList.get(i);

            // Reassigns currentQuestions as it goes, so afterwards it names the last section.
            activity.currentQuestions = section.questions;

            for (int j = 0; j < activity.currentQuestions.size(); j++) {

                Question question = activity.currentQuestions.get(j);

                JSONObject jsonQuestion = new JSONObject();

                try {
                    jsonQuestion.put("question_id", question.id);
                    jsonQuestion.put("user_answer", question.userAnswer);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                jsonQuestions.put(jsonQuestion);
            }
        }

        // The result screen receives the JSON text and also the section list, whose questions
        // carry the status and answers set during the test.
        intent.putExtra("jsonQuestionList", jsonQuestions.toString());
        intent.putExtra("questionSectionList", activity.sectionList);

        intent.putExtra("total_sec", activity.totalSeconds);
        intent.putExtra("skip_sec", activity.skipSeconds);
        intent.putExtra("correct_sec", activity.correctSeconds);
        intent.putExtra("wrong_sec", activity.wrongSeconds);
        intent.putExtra("sec_name", activity.sectionNames);

        intent.putExtra("exam_name", activity.getIntent().getStringExtra("exam_name"));
        // The date is formatted as day-month-year with an English locale, so its digits do not
        // change with the device language.
        intent.putExtra("exam_date", new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date()));
        intent.putExtra("exam_duration", activity.getIntent().getStringExtra("exam_duration"));

        // Finishing before starting the result screen removes this screen from the task, so back
        // from the results does not return to the test.
        activity.finish();
        activity.startActivity(intent);

    }

    /**
     * Each call builds a fresh confirm dialog and stores it in submitDialog, setting the builder's
     * P parameters directly, as setCancelable, setMessage and the button setters would.
     */
    public final void showSubmitDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        AlertController.AlertParams alertParams = builder.P;
        // Cancelable, so tapping outside the dialog or pressing back dismisses it without
        // submitting.
        alertParams.mCancelable = true;
        alertParams.mMessage = "Are you sure want to submit?";

        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismisses the dialog before submitExam finishes the activity.
                dialog.cancel();
                submitExam(MockActivity.this);
            }
        };

        alertParams.mPositiveButtonText = "Submit";
        alertParams.mPositiveButtonListener = onClickListener;

        // The same parameter object as above, reached again through builder.P.
        AlertController.AlertParams alertParams3 = builder.P;
        DialogInterface.OnClickListener dialogInterface = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        };

        alertParams3.mNegativeButtonText = "Cancel";
        alertParams3.mNegativeButtonListener = dialogInterface;

        submitDialog = builder.create();
        submitDialog.show();
    }

    /**
     * Back never leaves the test directly: it asks for confirmation while time remains and does
     * nothing once the text reads 00:00:00.
     */
    @Override
    public void onBackPressed() {
        if (!leftTimeText.getText().equals("00:00:00")) showSubmitDialog();
    }

    @Override
    public void onDestroy() {
        // A timer left running would end on this dead screen and show its dialog there.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow goes through the same confirmation as the back key.
        if (item.getItemId() == android.R.id.home) onBackPressed();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps a radio button's view id to its option number 1 to 4, and any other id, including -1
     * for no selection, to 0, which is the userAnswer value for a skipped question.
     */
    public static int optionIdToNumber(MockActivity activity, int optionId) {
        if (optionId == R.id.rbOption1) return 1;
        if (optionId == R.id.rbOption2) return 2;
        if (optionId == R.id.rbOption3) return 3;
        if (optionId == R.id.rbOption4) return 4;
        return 0;
    }

}
