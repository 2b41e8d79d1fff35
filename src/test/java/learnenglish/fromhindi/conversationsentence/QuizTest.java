/*
 * Plays the "Basic English Quiz" from the home tile through the instruction screen, the timed
 * question screen, the result and the solution. The startQuiz helpers check the instruction's
 * question count and duration before starting, and submitFrom confirms a dialog and waits for the
 * result screen. Answers are chosen by clicking option text; fields on the activities and chart
 * labels are then compared with the expected numbers. The clock tests advance Robolectric's main
 * looper past the 80-second limit so the timer fires without real waiting.
 */
package learnenglish.fromhindi.conversationsentence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.ApiServer;
import learnenglish.fromhindi.conversationsentence.activity.HomeActivity;
import learnenglish.fromhindi.conversationsentence.activity.QuizActivity;
import learnenglish.fromhindi.conversationsentence.activity.QuizInstructionActivity;
import learnenglish.fromhindi.conversationsentence.activity.QuizResultActivity;
import learnenglish.fromhindi.conversationsentence.activity.QuizSolutionActivity;

/** The quiz: seeded category "Basic English Quiz" holds three questions (answers 2, 1, 4; 80 seconds in all). */
public class QuizTest extends AppTestBase {
    /** Logs in, taps the quiz category on the home screen, checks the instruction and starts the quiz. */
    private QuizActivity startQuiz() {
        // "00:01:20" is the seeded 80 seconds written as hours:minutes:seconds.
        return startQuiz("3", "00:01:20");
    }

    private QuizActivity startQuiz(String count, String duration) {
        HomeActivity home = login("9876543210", "ravi123");
        View root = home.getWindow().getDecorView();
        waitFor(() -> find(root, "Basic English Quiz") != null);
        click(root, "Basic English Quiz");
        QuizInstructionActivity instruction = next(home, QuizInstructionActivity.class);
        // The Start button becomes visible only after the quiz loads, so waiting for it avoids
        // starting with no questions.
        waitFor(() -> instruction.startButton.getVisibility() == View.VISIBLE);
        List<String> shown = texts(instruction.getWindow().getDecorView());
        // The list is passed as the message, so a failure shows everything that was on screen.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Basic English Quiz", count, duration)));
        click(instruction.getWindow().getDecorView(), "Start Quiz");
        return next(instruction, QuizActivity.class);
    }

    private static QuizResultActivity submitFrom(QuizActivity quiz, AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        QuizResultActivity result = next(quiz, QuizResultActivity.class);
        // The Solution button becomes visible once the result is ready, so callers can use its
        // fields right away.
        waitFor(() -> result.solutionButton.getVisibility() == View.VISIBLE);
        return result;
    }

    @Test
    public void quizAnsweredTwoRightOneWrongSavesReportAndMarksSolutions() {
        QuizActivity quiz = startQuiz();
        View q = root(quiz);
        click(q, "She goes to school.");
        click(q, "Next");
        click(q, "Soon");
        // Going back must restore the first choice: "She goes to school." is option 2.
        click(q, "Previous");
        assertEquals(R.id.rbOption2, quiz.optionsGroup.getCheckedRadioButtonId());
        click(q, "Next");
        click(q, "Next");
        // Submit appears only on the last question.
        assertEquals(View.VISIBLE, quiz.submitButton.getVisibility());
        click(q, "since");
        quiz.submitButton.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("Are you sure want to submit?"));
        QuizResultActivity result = submitFrom(quiz, confirm);

        List<String> shown = texts(root(result));
        // Q1 is right (answer 2), Q2 "Soon" is option 2 against answer 1 and so wrong, and Q3
        // "since" is right, giving 2, 1 and 0.
        assertEquals("2/3", result.correctText.getText().toString());
        assertEquals("1/3", result.wrongText.getText().toString());
        assertEquals("0/3", result.skipText.getText().toString());
        assertTrue(shown.toString(), shown.contains("Pass"));
        // 2/3 and 1/3 round to 66.67% and 33.33%; a zero share such as skipped leaves its label
        // empty.
        assertEquals(Arrays.asList("66.67%", "33.33%", ""), result.chart.getValueLabels());
        assertEquals(1, server.reports.size());
        ApiServer.Report report = server.reports.get(0);
        assertEquals(Arrays.asList("1", "quiz", "Basic English Quiz", "3", "2", "1", "0"), Arrays.asList(report.userid,
                report.kind, report.exam_name, report.total_ques, report.correct_ques, report.wrong_ques, report.skip_ques));

        result.solutionButton.performClick();
        QuizSolutionActivity solution = next(result, QuizSolutionActivity.class);
        assertEquals(R.drawable.ic_correct, mark(solution.option2Text));
        // 0 means no mark: an option neither chosen nor correct gets none.
        assertEquals(0, mark(solution.option1Text));
        click(root(solution), "Next");
        assertEquals("What is the opposite of 'early'?", solution.questionText.getText().toString());
        assertEquals(R.drawable.ic_wrong, mark(solution.option2Text));
        // The wrong mark sits on the chosen option 2, and ic_right on option 1, the correct
        // answer.
        assertEquals(R.drawable.ic_right, mark(solution.option1Text));
        solution.onBackPressed();
        assertTrue(solution.isFinishing());
    }

    @Test
    public void reviewGridJumpsToTheTappedQuestion() {
        QuizActivity quiz = startQuiz();
        View q = root(quiz);
        click(q, "She goes to school.");
        click(q, "Next");
        click(q, "Soon");
        click(q, "Next");
        click(q, "View");
        assertTrue(texts(q).contains("Questions"));
        q.findViewById(R.id.imgClose).performClick();
        // Closing the grid takes effect only after the looper runs its pending work.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(texts(q).contains("Questions"));
        click(q, "View");
        // Tapping "2" jumps to the second question and closes the grid.
        click(q, "2");
        assertFalse(texts(q).contains("Questions"));
        assertEquals("What is the opposite of 'early'?", quiz.questionText.getText().toString());
        assertEquals(R.id.rbOption2, quiz.optionsGroup.getCheckedRadioButtonId());
        assertEquals(View.VISIBLE, quiz.nextButton.getVisibility());
        // Submit stays hidden because question 2 is not the last.
        assertEquals(View.GONE, quiz.submitButton.getVisibility());
        // the jump moved the quiz's own position: Next goes on to the third question
        click(q, "Next");
        assertEquals("Fill in the blank: I have lived here ___ 2010.", quiz.questionText.getText().toString());
        assertEquals(View.VISIBLE, quiz.submitButton.getVisibility());
    }

    @Test
    public void timeOverOffersOnlySubmit() {
        QuizActivity quiz = startQuiz();
        quiz.onBackPressed();
        // Back asks for confirmation; that dialog is left open so the test can see the timer
        // dismiss it.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm.isShowing());
        // 81 seconds is one past the 80-second limit, so the timer has run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(81));
        assertFalse(confirm.isShowing());
        AlertDialog timeOver = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Arrays.asList("Quiz time over", "Please submit quiz and get result.", "Submit"), texts(timeOver.getWindow().getDecorView()));
        // The time-over dialog cannot be cancelled, so Submit is the only way out.
        assertFalse(shadowOf(timeOver).isCancelable());
        assertEquals("00:00:00", quiz.timerText.getText().toString());
        quiz.onBackPressed();
        quiz.submitButton.performClick();
        // Neither Back nor the Submit button opens anything new while time-over is showing: the
        // latest dialog is unchanged and no activity has started.
        assertSame(timeOver, ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(quiz).getNextStartedActivity());

        QuizResultActivity result = submitFrom(quiz, timeOver);
        // No answer was chosen, so all 3 count as skipped and the chart shows only the 100.00%
        // skip share.
        assertEquals("3/3", result.skipText.getText().toString());
        assertTrue(texts(root(result)).contains("Fail"));
        assertEquals(Arrays.asList("", "", "100.00%"), result.chart.getValueLabels());
    }

    @Test
    public void aOneQuestionQuizOffersSubmitAtOnceAndItsSolutionNoNext() {
        // Removing indices 1 and 2 leaves only the first question, and the expected duration drops
        // to 00:00:30.
        server.quizQuestions.subList(1, 3).clear();
        QuizActivity quiz = startQuiz("1", "00:00:30");
        // With one question, the first question is also the last, so Next is absent and Submit is
        // available at once.
        assertNull(find(root(quiz), "Next"));
        quiz.submitButton.performClick();
        QuizResultActivity result = submitFrom(quiz, ShadowAlertDialog.getLatestAlertDialog());
        result.solutionButton.performClick();
        assertNull(find(root(next(result, QuizSolutionActivity.class)), "Next"));
    }

    @Test
    public void aRecreatedQuizLeavesNoClockOnTheOldScreen() {
        QuizActivity quiz = startQuiz();
        quiz.recreate();
        // The old instance must not show a time-over dialog after its own limit has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(81));
        assertNull(quiz.timeOverDialog);
    }
}
