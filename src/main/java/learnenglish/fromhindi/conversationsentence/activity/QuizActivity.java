/*
 * Runs a timed multiple-choice quiz over a list of Question objects passed in the launching
 * intent, showing one question at a time with up to four radio options. Next and Previous rewrite
 * the same views from the question at currentIndex. The radio group's listener writes the chosen
 * option, its view id and a status code back into that Question, so answers survive moving between
 * questions. A countdown built from the intent's total_time runs until submitQuiz tallies the
 * statuses, packs the answers as JSON and hands everything to QuizResultActivity. Submit and back
 * both go through a confirmation dialog and are ignored once the timer text reads 00:00:00.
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.callbacks.QuizCountDownTimer;
import app.fragment.QuizReviewFragment;
import app.models.Question;

import app.utils.RequestUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import learnenglish.fromhindi.conversationsentence.R;
import learnenglish.fromhindi.conversationsentence.utils.WrapContentDraweeView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All quiz state lives in public fields that the anonymous listeners in onCreate and the static
 * submitQuiz read and write directly.
 */
public class QuizActivity extends AppCompatActivity {
    public RelativeLayout rootLayout;
    /**
     * The same list is handed to the review fragment and the result screen. Each Question's
     * status, checkedOptionId and userAnswer are changed in place as the user answers.
     */
    public ArrayList<Question> questions;
    /**
     * Next and Previous move this by one, and both set it before re-checking the radio group, so
     * the listener's writes land on the newly shown question.
     */
    public int currentIndex = 0;
    public int totalQuestions;
    public Context context;
    public AppCompatTextView questionText;
    public WrapContentDraweeView questionImage;
    public AppCompatRadioButton option1Button, option2Button, option3Button, option4Button;
    public RadioGroup optionsGroup;
    /**
     * Normally questions.get(currentIndex); the checked-change listener re-reads it from the list
     * before writing into it.
     */
    public Question currentQuestion;
    public AppCompatButton nextButton, previousButton, submitButton, viewButton;
    public AppCompatTextView timerText, submitText;
    /**
     * Stays null until onCreate builds it; submitQuiz and onDestroy cancel it only when it is
     * non-null.
     */
    public CountDownTimer timer = null;
    /**
     * Filled only by submitQuiz, which resets all three to zero before each tally.
     */
    public int skippedCount, correctCount, wrongCount;
    public AlertDialog submitDialog, timeOverDialog;

    // Maps a checked radio button id to its 1-based option number, 0 if none matches.
    public static int getOptionNumber(QuizActivity quizActivity, int i) {
        // For example, an id of R.id.rbOption3 gives 3. The quizActivity argument is not read.
        return i == R.id.rbOption1 ? 1 : i == R.id.rbOption2 ? 2 : i == R.id.rbOption3 ? 3 : i == R.id.rbOption4 ? 4 : 0;
    }

    /**
     * The dialog is cancelable and only its Submit button leads to submitQuiz. Cancel or an
     * outside tap leaves the quiz and the timer running untouched.
     */
    public final void showSubmitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setMessage("Are you sure want to submit?");
        builder.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is closed before submitQuiz finishes the activity, so no dialog
                // window stays attached to a finished screen.
                dialog.cancel();
                submitQuiz(QuizActivity.this);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        submitDialog = builder.create();
        submitDialog.show();
    }

    /**
     * The dialog is not cancelable and Submit is its only button, so back presses and outside taps
     * cannot dismiss it and the only way on is submitQuiz.
     */
    public final void showTimeOverDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle("Quiz time over");
        builder.setMessage("Please submit quiz and get result.");
        builder.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                submitQuiz(QuizActivity.this);
            }
        });
        timeOverDialog = builder.create();
        timeOverDialog.show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_quiz);
        this.context = this;
        this.rootLayout = (RelativeLayout) findViewById(R.id.rlRoot);
        this.questionText = (AppCompatTextView) findViewById(R.id.txtQuestion);
        this.questionImage = (WrapContentDraweeView) findViewById(R.id.imgQuestion);
        this.optionsGroup = (RadioGroup) findViewById(R.id.rgOptions);
        this.option1Button = (AppCompatRadioButton) findViewById(R.id.rbOption1);
        this.option2Button = (AppCompatRadioButton) findViewById(R.id.rbOption2);
        this.option3Button = (AppCompatRadioButton) findViewById(R.id.rbOption3);
        this.option4Button = (AppCompatRadioButton) findViewById(R.id.rbOption4);
        this.timerText = (AppCompatTextView) findViewById(R.id.txtLeftTime);
        this.submitText = (AppCompatTextView) findViewById(R.id.txtSubmit);
        this.previousButton = (AppCompatButton) findViewById(R.id.btnPrevious);
        this.nextButton = (AppCompatButton) findViewById(R.id.btnNext);
        this.submitButton = (AppCompatButton) findViewById(R.id.btnSubmit);
        this.viewButton = (AppCompatButton) findViewById(R.id.btnView);
        // The extra must be the ArrayList of Question stored under "questions". At least one
        // element is needed, because get(0) below runs unconditionally.
        this.questions = (ArrayList) getIntent().getSerializableExtra("questions");
        this.totalQuestions = this.questions.size();
        // A quiz of one question opens on its last question, so Submit shows in place of Next.
        if (this.totalQuestions == 1) {
            // The values 8 and 0 are View.GONE and View.VISIBLE, here and in every visibility call
            // below.
            this.nextButton.setVisibility(8);
            this.submitButton.setVisibility(0);
        }
        // Renders the first question. The same steps are repeated in the Next and Previous
        // handlers, so any change to how a question is shown must be made in all three places.
        this.currentQuestion = (Question) this.questions.get(0);
        this.questionText.setText(this.currentQuestion.text);
        // An empty image name hides the image view. Otherwise the image is loaded relative to the
        // content base address and shown.
        if (!this.currentQuestion.image.equals("")) {
            RequestUtils.loadImage(RequestUtils.newBuilder("http://content.example/spokenenglish/"), this.currentQuestion.image, this.questionImage);
            this.questionImage.setVisibility(0);
        } else {
            this.questionImage.setVisibility(8);
        }
        // Each option is shown only when its text is non-empty, and blank ones are also cleared
        // and hidden. A question with two filled options therefore shows just two buttons.
        if (!this.currentQuestion.option1.equals("")) {
            this.option1Button.setText(this.currentQuestion.option1);
            this.option1Button.setVisibility(0);
        } else {
            this.option1Button.setText("");
            this.option1Button.setVisibility(8);
        }
        if (!this.currentQuestion.option2.equals("")) {
            this.option2Button.setText(this.currentQuestion.option2);
            this.option2Button.setVisibility(0);
        } else {
            this.option2Button.setText("");
            this.option2Button.setVisibility(8);
        }
        if (!this.currentQuestion.option3.equals("")) {
            this.option3Button.setText(this.currentQuestion.option3);
            this.option3Button.setVisibility(0);
        } else {
            this.option3Button.setText("");
            this.option3Button.setVisibility(8);
        }
        if (!this.currentQuestion.option4.equals("")) {
            this.option4Button.setText(this.currentQuestion.option4);
            this.option4Button.setVisibility(0);
        } else {
            this.option4Button.setText("");
            this.option4Button.setVisibility(8);
        }
        this.rootLayout.setVisibility(0);
        // total_time is read as seconds and turned into milliseconds, with a one-second tick. For
        // example, 600 gives 600000 ms, and a missing extra gives 0.
        this.timer = new QuizCountDownTimer(this, ((long) (1000 * getIntent().getIntExtra("total_time", 0))), 1000);
        this.timer.start();
        // Status: 0 = skipped, 1 = correct, 2 = wrong.
        this.optionsGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // An id of -1 means the group was cleared. The question at currentIndex goes back
                // to skipped with no stored button and a userAnswer of 0, which submitQuiz later
                // sends as its answer.
                if (i == -1) {
                    QuizActivity.this.currentQuestion = (Question) QuizActivity.this.questions.get(QuizActivity.this.currentIndex);
                    QuizActivity.this.currentQuestion.status = 0;
                    QuizActivity.this.currentQuestion.checkedOptionId = -1;
                    QuizActivity.this.currentQuestion.userAnswer = 0;
                    return;
                }
                int optionNumber = QuizActivity.getOptionNumber(QuizActivity.this, i);
                // answer must parse as an int, or a NumberFormatException is thrown, and it is
                // compared with the 1-based option number. For answer "2", a tap on rbOption2
                // gives status 1 and userAnswer 2, while a tap on rbOption3 gives status 2 and
                // userAnswer 3.
                if (optionNumber == Integer.parseInt(QuizActivity.this.currentQuestion.answer)) {
                    QuizActivity.this.currentQuestion = (Question) QuizActivity.this.questions.get(QuizActivity.this.currentIndex);
                    QuizActivity.this.currentQuestion.status = 1;
                } else {
                    QuizActivity.this.currentQuestion = (Question) QuizActivity.this.questions.get(QuizActivity.this.currentIndex);
                    QuizActivity.this.currentQuestion.status = 2;
                }
                // Storing the view id lets Next and Previous restore the selection with
                // optionsGroup.check when the question is shown again.
                QuizActivity.this.currentQuestion.checkedOptionId = i;
                QuizActivity.this.currentQuestion.userAnswer = optionNumber;
            }
        });
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // With 5 questions, moving on from index 3 gives nextIndex 4, the last index, so
                // Next hides and Submit shows. From any earlier index, Next stays and Submit
                // hides.
                int nextIndex = QuizActivity.this.currentIndex + 1;
                if (nextIndex == QuizActivity.this.totalQuestions - 1) {
                    QuizActivity.this.nextButton.setVisibility(8);
                    QuizActivity.this.submitButton.setVisibility(0);
                } else {
                    QuizActivity.this.nextButton.setVisibility(0);
                    QuizActivity.this.submitButton.setVisibility(8);
                }
                // A forward move always leaves a question behind, so Previous is shown every time.
                QuizActivity.this.previousButton.setVisibility(0);
                QuizActivity.this.currentIndex = nextIndex;
                QuizActivity.this.currentQuestion = (Question) QuizActivity.this.questions.get(QuizActivity.this.currentIndex);
                QuizActivity.this.questionText.setText(QuizActivity.this.currentQuestion.text);
                if (!QuizActivity.this.currentQuestion.image.equals("")) {
                    RequestUtils.loadImage(RequestUtils.newBuilder("http://content.example/spokenenglish/"), QuizActivity.this.currentQuestion.image, QuizActivity.this.questionImage);
                    QuizActivity.this.questionImage.setVisibility(0);
                } else {
                    QuizActivity.this.questionImage.setVisibility(8);
                }
                if (!QuizActivity.this.currentQuestion.option1.equals("")) {
                    QuizActivity.this.option1Button.setText(QuizActivity.this.currentQuestion.option1);
                    QuizActivity.this.option1Button.setVisibility(0);
                } else {
                    QuizActivity.this.option1Button.setText("");
                    QuizActivity.this.option1Button.setVisibility(8);
                }
                if (!QuizActivity.this.currentQuestion.option2.equals("")) {
                    QuizActivity.this.option2Button.setText(QuizActivity.this.currentQuestion.option2);
                    QuizActivity.this.option2Button.setVisibility(0);
                } else {
                    QuizActivity.this.option2Button.setText("");
                    QuizActivity.this.option2Button.setVisibility(8);
                }
                if (!QuizActivity.this.currentQuestion.option3.equals("")) {
                    QuizActivity.this.option3Button.setText(QuizActivity.this.currentQuestion.option3);
                    QuizActivity.this.option3Button.setVisibility(0);
                } else {
                    QuizActivity.this.option3Button.setText("");
                    QuizActivity.this.option3Button.setVisibility(8);
                }
                if (!QuizActivity.this.currentQuestion.option4.equals("")) {
                    QuizActivity.this.option4Button.setText(QuizActivity.this.currentQuestion.option4);
                    QuizActivity.this.option4Button.setVisibility(0);
                } else {
                    QuizActivity.this.option4Button.setText("");
                    QuizActivity.this.option4Button.setVisibility(8);
                }
                // currentIndex already points at the new question here, so the listener fired by
                // clearCheck or check writes into it rather than into the question just left. An
                // unanswered question gets clearCheck, and an answered one gets its saved button
                // re-checked.
                if (QuizActivity.this.currentQuestion.checkedOptionId == -1) {
                    RadioGroup group = QuizActivity.this.optionsGroup;
                    group.clearCheck();
                    return;
                }
                QuizActivity.this.optionsGroup.check(QuizActivity.this.currentQuestion.checkedOptionId);
            }
        });
        this.previousButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Moving back to index 0 hides Previous. Next returns and Submit hides because the
                // target index is at most total minus 2, never the last question.
                int previousIndex = QuizActivity.this.currentIndex - 1;
                if (previousIndex == 0) {
                    QuizActivity.this.previousButton.setVisibility(8);
                } else {
                    QuizActivity.this.previousButton.setVisibility(0);
                }
                QuizActivity.this.nextButton.setVisibility(0);
                QuizActivity.this.submitButton.setVisibility(8);
                QuizActivity.this.currentIndex = previousIndex;
                QuizActivity.this.currentQuestion = (Question) QuizActivity.this.questions.get(QuizActivity.this.currentIndex);
                QuizActivity.this.questionText.setText(QuizActivity.this.currentQuestion.text);
                if (!QuizActivity.this.currentQuestion.image.equals("")) {
                    RequestUtils.loadImage(RequestUtils.newBuilder("http://content.example/spokenenglish/"), QuizActivity.this.currentQuestion.image, QuizActivity.this.questionImage);
                    QuizActivity.this.questionImage.setVisibility(0);
                } else {
                    QuizActivity.this.questionImage.setVisibility(8);
                }
                if (!QuizActivity.this.currentQuestion.option1.equals("")) {
                    QuizActivity.this.option1Button.setText(QuizActivity.this.currentQuestion.option1);
                    QuizActivity.this.option1Button.setVisibility(0);
                } else {
                    QuizActivity.this.option1Button.setText("");
                    QuizActivity.this.option1Button.setVisibility(8);
                }
                if (!QuizActivity.this.currentQuestion.option2.equals("")) {
                    QuizActivity.this.option2Button.setText(QuizActivity.this.currentQuestion.option2);
                    QuizActivity.this.option2Button.setVisibility(0);
                } else {
                    QuizActivity.this.option2Button.setText("");
                    QuizActivity.this.option2Button.setVisibility(8);
                }
                if (!QuizActivity.this.currentQuestion.option3.equals("")) {
                    QuizActivity.this.option3Button.setText(QuizActivity.this.currentQuestion.option3);
                    QuizActivity.this.option3Button.setVisibility(0);
                } else {
                    QuizActivity.this.option3Button.setText("");
                    QuizActivity.this.option3Button.setVisibility(8);
                }
                if (!QuizActivity.this.currentQuestion.option4.equals("")) {
                    QuizActivity.this.option4Button.setText(QuizActivity.this.currentQuestion.option4);
                    QuizActivity.this.option4Button.setVisibility(0);
                } else {
                    QuizActivity.this.option4Button.setText("");
                    QuizActivity.this.option4Button.setVisibility(8);
                }
                // The selection is restored only after currentIndex changes, so listener writes go
                // to the question now on screen.
                if (QuizActivity.this.currentQuestion.checkedOptionId == -1) {
                    RadioGroup group = QuizActivity.this.optionsGroup;
                    group.clearCheck();
                    return;
                }
                QuizActivity.this.optionsGroup.check(QuizActivity.this.currentQuestion.checkedOptionId);
            }
        });
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Ignored while the timer text reads exactly 00:00:00. The check compares against
                // whatever text the view currently displays.
                if (!QuizActivity.this.timerText.getText().equals("00:00:00")) {
                    QuizActivity.this.showSubmitDialog();
                }
            }
        });
        // The submit text offers the same confirmation as the Submit button, from any question.
        this.submitText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!QuizActivity.this.timerText.getText().equals("00:00:00")) {
                    QuizActivity.this.showSubmitDialog();
                }
            }
        });
        this.viewButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Opens the review over the quiz. The fragment gets the count and the live
                // question list. It is added on android.R.id.content on top of the existing
                // layout, with no back-stack entry, while the timer keeps running.
                QuizReviewFragment quizReviewFragment = new QuizReviewFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("question_count", QuizActivity.this.totalQuestions);
                arguments.putSerializable("questionList", QuizActivity.this.questions);
                quizReviewFragment.setArguments(arguments);
                FragmentManager supportFragmentManager = QuizActivity.this.getSupportFragmentManager();
                FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                beginTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down);
                beginTransaction.add(android.R.id.content, quizReviewFragment);
                beginTransaction.commit();
            }
        });
    }

    /**
     * Static and called from both dialogs with the activity passed in. The timer is cancelled
     * first so it cannot fire after submission. Only statuses 0, 1 and 2 are counted, so the three
     * counts add up to the total only when every status is one of them. For 10 questions with 6
     * correct, 3 wrong and 1 untouched, the result gets total 10, correct 6, wrong 3 and skipped
     * 1, all as strings.
     */
    public static void submitQuiz(QuizActivity quizActivity) {
        if (quizActivity.timer != null) {
            quizActivity.timer.cancel();
        }
        quizActivity.skippedCount = 0;
        quizActivity.correctCount = 0;
        quizActivity.wrongCount = 0;
        Iterator it = quizActivity.questions.iterator();
        while (it.hasNext()) {
            Question question = (Question) it.next();
            if (question.status == 0) {
                quizActivity.skippedCount++;
            }
            if (question.status == 1) {
                quizActivity.correctCount++;
            }
            if (question.status == 2) {
                quizActivity.wrongCount++;
            }
        }
        Intent intent = new Intent(quizActivity, QuizResultActivity.class);
        // Each question becomes an object with question_id and user_answer, where user_answer is
        // the 1-based option or 0 when skipped. A JSONException only prints its trace, and the
        // object is still added.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < quizActivity.questions.size(); i++) {
            Question answeredQuestion = (Question) quizActivity.questions.get(i);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("question_id", answeredQuestion.id);
                jsonObject.put("user_answer", answeredQuestion.userAnswer);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        intent.putExtra("jsonQuestionList", jsonArray.toString());
        intent.putExtra("questionList", quizActivity.questions);
        intent.putExtra("total", String.valueOf(quizActivity.questions.size()));
        intent.putExtra("skipped", String.valueOf(quizActivity.skippedCount));
        intent.putExtra("correct", String.valueOf(quizActivity.correctCount));
        intent.putExtra("wrong", String.valueOf(quizActivity.wrongCount));
        // Name and duration are forwarded unchanged from the extras this activity was started
        // with. The date is today's, in dd-MM-yyyy form.
        intent.putExtra("quiz_name", quizActivity.getIntent().getStringExtra("quiz_name"));
        intent.putExtra("quiz_date", new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date()));
        intent.putExtra("quiz_duration", quizActivity.getIntent().getStringExtra("quiz_duration"));

        // finish runs before startActivity, so the quiz leaves the back stack and back on the
        // result screen does not return to it.
        quizActivity.finish();
        quizActivity.startActivity(intent);
    }

    /**
     * super is never called, so back never leaves the quiz directly. Before the timer text reaches
     * 00:00:00 it asks for confirmation, and after that it does nothing.
     */
    public void onBackPressed() {
        if (!this.timerText.getText().equals("00:00:00")) {
            showSubmitDialog();
        }
    }

    /**
     * A timer left running would end on this dead screen and show its dialog there.
     */
    public void onDestroy() {
        if (this.timer != null) {
            this.timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * The toolbar home button goes through onBackPressed, so it gets the same confirmation; the
     * super call still follows.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }


}
