/*
 * Runs a timed multiple-choice exam over the question sections passed in the launching intent. It
 * shows one question at a time, with up to four radio options. Section tabs and the Next, Previous
 * and Next Section buttons all move through the shared fields sections, questions, questionIndex
 * and currentQuestion. After each move they redraw the question and restore its saved choice. The
 * radio listener writes each choice and its status back onto the shown Question, so answers
 * persist across moves. Submitting from the confirm dialog or the time-over dialog calls
 * submitExam, which tallies each section, serializes the answers to JSON and hands everything to
 * the result screen.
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

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;

import app.callbacks.ExamCountDownTimer;
import app.fragment.ExamReviewFragment;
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
 * Exam state lives in public fields, which the static submitExam reads and rewrites through the
 * activity it is given.
 */
public class ExamActivity extends AppCompatActivity {
    public TabLayout sectionTabs;
    public RelativeLayout rootLayout;
    public AppCompatTextView questionText;
    public WrapContentDraweeView questionImage;
    public RadioGroup optionsGroup;
    public AppCompatRadioButton option1, option2, option3, option4;
    public AppCompatTextView leftTimeText;
    public AppCompatTextView submitText;
    public AppCompatButton previousButton;
    public AppCompatButton nextButton;
    public AppCompatButton nextSectionButton;
    public AppCompatButton submitButton;
    public AppCompatButton viewButton;
    public ArrayList<QuestionSection> sections;
    public ArrayList<Question> questions;
    /**
     * The Question on screen. The radio listener writes the user's choice onto it, so every
     * navigation path must set it before touching optionsGroup.
     */
    public Question currentQuestion;
    public Context context;
    /**
     * Stays null until onCreate starts it. Both submitExam and onDestroy test for null before
     * cancelling.
     */
    public CountDownTimer timer = null;
    /**
     * sectionIndex is the tab being shown, and questionIndex is the zero-based position inside
     * that section's questions list. Tab selection resets both.
     */
    public int sectionIndex, questionIndex;
    /**
     * Size of the current section's list. Next compares against it to know when the last question
     * is reached.
     */
    public int questionCount;
    /**
     * Comma-joined per-section results built by submitExam, one entry per section in tab order,
     * each starting empty.
     */
    public String sectionNames = "", skipSections = "", correctSections = "", wrongSections = "", totalSections = "";
    /**
     * Scratch tallies for one section at a time. After submitExam they hold only the last
     * section's counts.
     */
    public int skippedCount, correctCount, wrongCount;
    public AlertDialog submitDialog;
    public AlertDialog timeOverDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Exam");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context = this;
        rootLayout = (RelativeLayout) findViewById(R.id.rlRoot);
        sectionTabs = (TabLayout) findViewById(R.id.tabSections);
        questionText = (AppCompatTextView) findViewById(R.id.txtQuestion);
        questionImage = (WrapContentDraweeView) findViewById(R.id.imgQuestion);
        optionsGroup = (RadioGroup) findViewById(R.id.rgOptions);
        option1 = (AppCompatRadioButton) findViewById(R.id.rbOption1);
        option2 = (AppCompatRadioButton) findViewById(R.id.rbOption2);
        option3 = (AppCompatRadioButton) findViewById(R.id.rbOption3);
        option4 = (AppCompatRadioButton) findViewById(R.id.rbOption4);
        leftTimeText = (AppCompatTextView) findViewById(R.id.txtLeftTime);
        submitText = (AppCompatTextView) findViewById(R.id.txtSubmit);
        previousButton = (AppCompatButton) findViewById(R.id.btnPrevious);
        nextButton = (AppCompatButton) findViewById(R.id.btnNext);
        nextSectionButton = (AppCompatButton) findViewById(R.id.btnNextSection);
        submitButton = (AppCompatButton) findViewById(R.id.btnSubmit);
        viewButton = (AppCompatButton) findViewById(R.id.btnView);

        // Needs a non-null, non-empty list under this key, because the loop below calls size() on
        // it and sections.get(0) reads the first section.
        sections = (ArrayList<QuestionSection>) getIntent().getSerializableExtra("questionSectionList");

        sectionIndex = 0;

        // One tab per section, in list order, so a tab's position equals its index into sections.
        for(int i = 0; i< sections.size(); i++) {
            QuestionSection s = sections.get(i);
            TabLayout sectionTabs = this.sectionTabs;
            TabLayout.Tab tab = sectionTabs.newTab();
            tab.setText(s.name);
            // Only the first tab added is marked selected, since tabs is empty at that moment. The
            // selection listener is not registered yet, so nothing reacts to this selection.
            sectionTabs.addTab(tab, sectionTabs.tabs.isEmpty());
        }

        // The first section is drawn directly here rather than through the tab listener. This
        // mirrors onTabSelected for position 0, except that no saved choice is restored.
        questions = sections.get(0).questions;
        questionCount = questions.size();
        questionIndex = 0;
        // A section of one question opens on its last question, so Next gives way to Next
        // Section, or to Submit in the last section.
        if(questionCount == 1) {
            nextButton.setVisibility(View.GONE);
            if (sectionIndex != sections.size() - 1)
                nextSectionButton.setVisibility(View.VISIBLE);
            else
                submitButton.setVisibility(View.VISIBLE);
        }
        currentQuestion = questions.get(0);
        questionText.setText(currentQuestion.text);
        // An empty image name hides the picture. Otherwise the name is appended to a fixed base
        // URL and loaded into the image view.
        if(!currentQuestion.image.equals("")) {
            questionImage.setImageURI("http://media.example/questions/" + currentQuestion.image);
            questionImage.setVisibility(View.VISIBLE);
        } else
            questionImage.setVisibility(View.GONE);
        // A blank option hides its radio button and clears its text, so a question with two or
        // three options shows only those.
        if(!currentQuestion.option1.equals("")) {
            option1.setText(currentQuestion.option1);
            option1.setVisibility(View.VISIBLE);
        } else {
            option1.setText("");
            option1.setVisibility(View.GONE);
        }
        if(!currentQuestion.option2.equals("")) {
            option2.setText(currentQuestion.option2);
            option2.setVisibility(View.VISIBLE);
        } else {
            option2.setText("");
            option2.setVisibility(View.GONE);
        }
        if(!currentQuestion.option3.equals("")) {
            option3.setText(currentQuestion.option3);
            option3.setVisibility(View.VISIBLE);
        } else {
            option3.setText("");
            option3.setVisibility(View.GONE);
        }
        if(!currentQuestion.option4.equals("")) {
            option4.setText(currentQuestion.option4);
            option4.setVisibility(View.VISIBLE);
        } else {
            option4.setText("");
            option4.setVisibility(View.GONE);
        }
        // The root layout is made visible only after the first question has been filled in.
        rootLayout.setVisibility(View.VISIBLE);

        // total_time is read as seconds and defaults to 0. Multiplying by 1000 gives milliseconds,
        // so 900 runs for 900000 ms with a tick every 1000 ms.
        timer = new ExamCountDownTimer(this, getIntent().getIntExtra("total_time", 0) * 1000, 1000L);
        timer.start();

        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs always restarts the section at its first question, so each
                // section needs at least one question, and Next shows unless it is the only one.
                // Answers survive because they live on the Question objects and are applied again
                // below.
                sectionIndex = tab.position;
                // Resets the buttons for a section start: Previous hidden at the first question,
                // Next shown, and the finishing buttons hidden.
                previousButton.setVisibility(View.GONE);
                nextSectionButton.setVisibility(View.GONE);
                submitButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
                // Scans for the section whose index matches the tab position, so exactly one
                // iteration does the redraw.
                for(int i = 0; i< sections.size(); i++) {
                    if (tab.position == i) {
                        QuestionSection s = sections.get(i);
                        questions = s.questions;
                        questionCount = questions.size();
                        questionIndex = 0;
                        if(questionCount == 1) {
                            nextButton.setVisibility(View.GONE);
                            if (sectionIndex != sections.size() - 1)
                                nextSectionButton.setVisibility(View.VISIBLE);
                            else
                                submitButton.setVisibility(View.VISIBLE);
                        }
                        currentQuestion = questions.get(0);
                        // The same redraw appears in onCreate, Next and Previous, so any change to
                        // how a question is shown must be made in all four places.
                        questionText.setText(currentQuestion.text);
                        if(!currentQuestion.image.equals("")) {
                            questionImage.setImageURI("http://media.example/questions/" + currentQuestion.image);
                            questionImage.setVisibility(View.VISIBLE);
                        } else
                            questionImage.setVisibility(View.GONE);
                        if(!currentQuestion.option1.equals("")) {
                            option1.setText(currentQuestion.option1);
                            option1.setVisibility(View.VISIBLE);
                        } else {
                            option1.setText("");
                            option1.setVisibility(View.GONE);
                        }
                        if(!currentQuestion.option2.equals("")) {
                            option2.setText(currentQuestion.option2);
                            option2.setVisibility(View.VISIBLE);
                        } else {
                            option2.setText("");
                            option2.setVisibility(View.GONE);
                        }
                        if(!currentQuestion.option3.equals("")) {
                            option3.setText(currentQuestion.option3);
                            option3.setVisibility(View.VISIBLE);
                        } else {
                            option3.setText("");
                            option3.setVisibility(View.GONE);
                        }
                        if(!currentQuestion.option4.equals("")) {
                            option4.setText(currentQuestion.option4);
                            option4.setVisibility(View.VISIBLE);
                        } else {
                            option4.setText("");
                            option4.setVisibility(View.GONE);
                        }
                        // If a button was checked, clearing fires the radio listener with -1,
                        // which records this question as skipped again. Checking a saved id also
                        // fires it, which is why questions, questionIndex and currentQuestion are
                        // updated first.
                        if(currentQuestion.checkedOptionId == -1)
                            optionsGroup.clearCheck();
                        else
                            optionsGroup.check(currentQuestion.checkedOptionId);
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab p1) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab p1) {

            }
        };
        // Registered after the tabs are built, so the initial selection above never triggers it.
        // Later selections, from a tap or from Next Section, do.
        if (!sectionTabs.selectedListeners.contains(tabSelectedListener)) {
            sectionTabs.selectedListeners.add(tabSelectedListener);
        }

        optionsGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // status: 0 = skipped, 1 = correct, 2 = wrong
                if(checkedId == -1) {
                    // -1 means the group was cleared, so the question becomes skipped with no
                    // stored button and a userAnswer of 0.
                    currentQuestion = questions.get(questionIndex);
                    currentQuestion.status = 0;
                    currentQuestion.checkedOptionId = -1;
                    currentQuestion.userAnswer = 0;
                } else {
                    // Converts the button id to a number from 1 to 4 for comparison with the
                    // answer string. That string must parse as an int, or parseInt throws.
                    int selected = optionIndexOf(ExamActivity.this, checkedId);
                    // Example: checking the third button gives 3; if answer is "3" the status
                    // becomes 1, and any other answer gives 2. The comparison reads
                    // currentQuestion before it is re-read at questionIndex, so the two must
                    // already agree.
                    if(selected == Integer.parseInt(currentQuestion.answer)) {
                        currentQuestion = questions.get(questionIndex);
                        currentQuestion.status = 1;
                    } else {
                        currentQuestion = questions.get(questionIndex);
                        currentQuestion.status = 2;
                    }
                    // The raw view id is stored so the check can be restored later, and the
                    // 1-based number is stored for the submitted answer list.
                    currentQuestion.checkedOptionId = checkedId;
                    currentQuestion.userAnswer = selected;
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // True when the move lands on the last question. With 5 questions at index 3, 3+1
                // equals 4, so Next hides and Next Section appears, or Submit in the last section;
                // otherwise only Next stays.
                if(questionIndex + 1 == questionCount - 1) {
                        nextButton.setVisibility(View.GONE);
                        if (sectionIndex != sections.size() - 1) {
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
                // Any forward move leaves at least one question behind, so Previous always shows.
                previousButton.setVisibility(View.VISIBLE);
                // The index advances only after the buttons are set, and before the group is
                // checked, so the listener writes to the new question.
                currentQuestion = questions.get(++questionIndex);
                questionText.setText(currentQuestion.text);
                if(!currentQuestion.image.equals("")) {
                    questionImage.setImageURI("http://media.example/questions/" + currentQuestion.image);
                    questionImage.setVisibility(View.VISIBLE);
                } else
                    questionImage.setVisibility(View.GONE);
                if(!currentQuestion.option1.equals("")) {
                    option1.setText(currentQuestion.option1);
                    option1.setVisibility(View.VISIBLE);
                } else {
                    option1.setText("");
                    option1.setVisibility(View.GONE);
                }
                if(!currentQuestion.option2.equals("")) {
                    option2.setText(currentQuestion.option2);
                    option2.setVisibility(View.VISIBLE);
                } else {
                    option2.setText("");
                    option2.setVisibility(View.GONE);
                }
                if(!currentQuestion.option3.equals("")) {
                    option3.setText(currentQuestion.option3);
                    option3.setVisibility(View.VISIBLE);
                } else {
                    option3.setText("");
                    option3.setVisibility(View.GONE);
                }
                if(!currentQuestion.option4.equals("")) {
                    option4.setText(currentQuestion.option4);
                    option4.setVisibility(View.VISIBLE);
                } else {
                    option4.setText("");
                    option4.setVisibility(View.GONE);
                }
                if(currentQuestion.checkedOptionId == -1)
                    optionsGroup.clearCheck();
                else
                    optionsGroup.check(currentQuestion.checkedOptionId);
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // True when stepping back onto the first question: from index 1 the target is 0,
                // so Previous hides. Stepping back never lands past the last question, so Next
                // always returns.
                if(questionIndex - 1 == 0) {
                    previousButton.setVisibility(View.GONE);
                } else {
                    previousButton.setVisibility(View.VISIBLE);
                }
                nextButton.setVisibility(View.VISIBLE);
                nextSectionButton.setVisibility(View.GONE);
                submitButton.setVisibility(View.GONE);
                // Pre-decrement drops the index before the question is fetched. Previous is
                // visible only above index 0, so the index cannot go below 0.
                currentQuestion = questions.get(--questionIndex);
                questionText.setText(currentQuestion.text);
                if(!currentQuestion.image.equals("")) {
                    questionImage.setImageURI("http://media.example/questions/" + currentQuestion.image);
                    questionImage.setVisibility(View.VISIBLE);
                } else
                    questionImage.setVisibility(View.GONE);
                if(!currentQuestion.option1.equals("")) {
                    option1.setText(currentQuestion.option1);
                    option1.setVisibility(View.VISIBLE);
                } else {
                    option1.setText("");
                    option1.setVisibility(View.GONE);
                }
                if(!currentQuestion.option2.equals("")) {
                    option2.setText(currentQuestion.option2);
                    option2.setVisibility(View.VISIBLE);
                } else {
                    option2.setText("");
                    option2.setVisibility(View.GONE);
                }
                if(!currentQuestion.option3.equals("")) {
                    option3.setText(currentQuestion.option3);
                    option3.setVisibility(View.VISIBLE);
                } else {
                    option3.setText("");
                    option3.setVisibility(View.GONE);
                }
                if(!currentQuestion.option4.equals("")) {
                    option4.setText(currentQuestion.option4);
                    option4.setVisibility(View.VISIBLE);
                } else {
                    option4.setText("");
                    option4.setVisibility(View.GONE);
                }
                if(currentQuestion.checkedOptionId == -1)
                    optionsGroup.clearCheck();
                else
                    optionsGroup.check(currentQuestion.checkedOptionId);
            }
        });

        viewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once a tab has been chosen, the selected tab position equals sectionIndex.
                int currentSelectedIndex = sectionTabs.getSelectedTabPosition();
                int previousQuestionCount = 0;
                // Sums the declared questionCount of every earlier section. With earlier sections
                // of 10 and 15 questions, the third section passes 25.
                for (int i = currentSelectedIndex - 1; i >= 0; i--) {
                    QuestionSection s = sections.get(i);
                    previousQuestionCount += s.questionCount;
                }
                // Passes that sum, this section's question count and its questions to the review
                // screen.
                ExamReviewFragment fragment = ExamReviewFragment.newInstance(previousQuestionCount, questionCount, questions, "0");
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = new BackStackRecord(fragmentManager);
                transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down);
                // The review is laid over the whole content area and is not added to the back
                // stack.
                transaction.add(android.R.id.content, fragment);
                transaction.commit();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission is refused once the time display reads exactly 00:00:00, so this
                // check depends on the displayed text using that format.
                if (!leftTimeText.getText().equals("00:00:00")) {
                    showSubmitDialog();
                }
            }
        });

        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!leftTimeText.getText().equals("00:00:00")) {
                    showSubmitDialog();
                }
            }
        });

        nextSectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting the next tab runs onTabSelected, which does the redraw. The button is
                // shown only when a next section exists.
                sectionTabs.getTabAt(sectionIndex + 1).select();
            }
        });
    }

    public static void submitExam(ExamActivity activity) {
        // Stops the clock before the results are built.
        if(activity.timer != null)
            activity.timer.cancel();
        for(int i = 0; i< activity.sections.size(); i++) {
            // The three tallies restart for each section.
            activity.skippedCount = 0;
            activity.correctCount = 0;
            activity.wrongCount = 0;
            QuestionSection s = activity.sections.get(i);
            activity.questions = s.questions;
            for (Question q : activity.questions) {
                if (q.status == 0)
                    activity.skippedCount++;
                if (q.status == 1)
                    activity.correctCount++;
                if (q.status == 2)
                    activity.wrongCount++;
            }
            // The first section is written without a leading comma. Example: section A with 1
            // skipped, 2 correct and 3 wrong, and section B with 0, 4 and 1, give names A,B,
            // skipped 1,0, correct 2,4, wrong 3,1 and totals 6,5.
            if(i == 0) {
                activity.sectionNames += s.name;
                activity.skipSections += activity.skippedCount;
                activity.correctSections += activity.correctCount;
                activity.wrongSections += activity.wrongCount;
                activity.totalSections += String.valueOf(activity.questions.size());
            } else {
                activity.sectionNames += ("," + s.name);
                activity.skipSections += ("," + activity.skippedCount);
                activity.correctSections += ("," + activity.correctCount);
                activity.wrongSections += ("," + activity.wrongCount);
                activity.totalSections += ("," + String.valueOf(activity.questions.size()));
            }
        }

        Intent intent = new Intent(activity, ExamResultActivity.class);

        // One object per question across all sections in order, holding its id and userAnswer,
        // where 0 means unanswered and 1 to 4 name the chosen option.
        JSONArray jsonArray = new JSONArray();
        for(int i = 0; i< activity.sections.size(); i++) {
            QuestionSection s = activity.sections.get(i);
            activity.questions = s.questions;
            for (int j = 0; j < activity.questions.size(); j++) {
                Question q = activity.questions.get(j);
                JSONObject obj = new JSONObject();
                try {
                    obj.put("question_id", q.id);
                    obj.put("user_answer", q.userAnswer);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(obj);
            }
        }
        intent.putExtra("jsonQuestionList", jsonArray.toString());
        // The sections themselves are passed too, carrying each question's status and chosen
        // option.
        intent.putExtra("questionSectionList", activity.sections);
        intent.putExtra("total_sec", activity.totalSections);
        intent.putExtra("skip_sec", activity.skipSections);
        intent.putExtra("correct_sec", activity.correctSections);
        intent.putExtra("wrong_sec", activity.wrongSections);
        intent.putExtra("sec_name", activity.sectionNames);
        intent.putExtra("exam_name", activity.getIntent().getStringExtra("exam_name"));
        // The exam date is today in day-month-year form with the English locale. The exam name and
        // duration are copied through from the launching intent.
        intent.putExtra("exam_date", new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date()));
        intent.putExtra("exam_duration", activity.getIntent().getStringExtra("exam_duration"));

        // This screen finishes before the result screen starts, so going back from the results
        // does not return to the exam.
        activity.finish();
        activity.startActivity(intent);
    }

    public final void showSubmitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The confirm dialog can be dismissed by back or by tapping outside it. Only Submit goes
        // on to submitExam.
        builder.P.mCancelable = true;
        builder.P.mMessage = "Are you sure want to submit?";
        builder.P.mPositiveButtonText = "Submit";
        builder.P.mPositiveButtonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int p1) {
                d.cancel();
                submitExam(ExamActivity.this);
            }
        };
        builder.P.mNegativeButtonText = "Cancel";
        builder.P.mNegativeButtonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int p1) {
                d.cancel();
            }
        };
        // Each call builds a new dialog and replaces the stored reference.
        submitDialog = builder.create();
        submitDialog.show();
    }

    public final void showTimeOverDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable and with only a Submit button, so once it is shown the only way on is to
        // submit.
        builder.P.mCancelable = false;
        builder.P.mTitle = "Exam time over";
        builder.P.mMessage = "Please submit exam and get result.";
        builder.P.mPositiveButtonText = "Submit";
        builder.P.mPositiveButtonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int p1) {
                d.cancel();
                submitExam(ExamActivity.this);
            }
        };
        timeOverDialog = builder.create();
        timeOverDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Never calls the superclass, so back never closes the exam directly. It asks to submit,
        // or does nothing once the time reads 00:00:00.
        if (!leftTimeText.getText().equals("00:00:00")) {
            showSubmitDialog();
        }
    }

    @Override
    public void onDestroy() {
        // A clock left running would end on this dead screen and show its dialog there.
        if(timer != null)
            timer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                // The toolbar Up arrow takes the same path as back, and the superclass result is
                // still returned for every item.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    // Maps a radio button id to its 1-based option number, 0 if none matches.
    public static int optionIndexOf(ExamActivity activity, int optionId) {
        if(optionId == R.id.rbOption1)
            return 1;
        else if(optionId == R.id.rbOption2)
            return 2;
        else if(optionId == R.id.rbOption3)
            return 3;
        else if(optionId == R.id.rbOption4)
            return 4;
        else
            return 0;
    }
}
