/*
 * Drives the Grammar Exam end to end through the running app against the test server. The path is:
 * log in, open the exam from home, check the instruction screen, then answer, skip and move
 * through questions across sections before submitting. Every test begins with startExam, which
 * always lands on a fresh ExamActivity, and most end with submit, which confirms the dialog and
 * waits until the result screen has loaded. The checks then read the result rows, the chart
 * labels, the report the server stored and the marks on the solution screen. Tests that change
 * question data on the shared server do so before startExam, while the exam has not yet loaded.
 */
package learnenglish.fromhindi.conversationsentence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.ApiServer;
import learnenglish.fromhindi.conversationsentence.activity.ExamActivity;
import learnenglish.fromhindi.conversationsentence.activity.ExamInstructionActivity;
import learnenglish.fromhindi.conversationsentence.activity.ExamResultActivity;
import learnenglish.fromhindi.conversationsentence.activity.HomeActivity;
import learnenglish.fromhindi.conversationsentence.activity.MockSolutionActivity;

/** Exam from the home screen's exam category: instruction, sections, review grid, result, report, solutions. */
public class ExamTest extends AppTestBase {
    /**
     * Logs in, opens the exam from home and checks the instruction screen before starting, so
     * every test begins on the first question of the first section.
     */
    private ExamActivity startExam() {
        HomeActivity home = login("9876543210", "ravi123");
        View root = home.getWindow().getDecorView();
        // Home rows arrive from the server after login, so the test polls until the exam row
        // exists before tapping it.
        waitFor(() -> find(root, "Grammar Exam") != null);
        click(root, "Grammar Exam");
        ExamInstructionActivity instruction = next(home, ExamInstructionActivity.class);
        View screen = instruction.getWindow().getDecorView();
        waitFor(() -> find(screen, "Start Exam") != null);
        // The duration 00:02:30 is 150 seconds, which the recreate test idles just past.
        assertEquals(List.of("Exam Instruction", "Grammar Exam", "Total Questions", "5", "Duration", "00:02:30",
                "Start Exam"), texts(screen));
        click(screen, "Start Exam");
        return next(instruction, ExamActivity.class);
    }

    private static ExamResultActivity submit(ExamActivity exam) {
        click(exam.getWindow().getDecorView(), "Submit");
        // Submit only opens a confirmation dialog; its positive button is what ends the exam.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ExamResultActivity result = next(exam, ExamResultActivity.class);
        // The result screen fills in after it opens, so the visible View Solution button marks it
        // as ready to read.
        waitFor(() -> result.solutionButton.getVisibility() == View.VISIBLE);
        return result;
    }

    /** The result rows from "Marks" on. */
    private static List<String> results(ExamResultActivity result) {
        List<String> texts = texts(result.getWindow().getDecorView());
        // Rows above "Marks" are the screen's header and are dropped; if "Marks" were absent,
        // indexOf gives -1 and subList throws.
        return texts.subList(texts.indexOf("Marks"), texts.size());
    }

    @Test
    public void partlyAnsweredExamGivesSectionCountsStoresReportAndOpensSolutions() {
        ExamActivity exam = startExam();
        View root = exam.getWindow().getDecorView();
        click(root, "went");
        click(root, "Next");
        click(root, "is");
        click(root, "Next");
        // After two Next taps the third and last Grammar question is showing, and it offers Next
        // Section in place of Next.
        assertNull(find(root, "Next"));
        click(root, "Next Section");
        assertEquals(1, exam.sectionTabs.getSelectedTabPosition());
        assertNotNull(find(root, "A synonym of 'happy' is:"));
        click(root, "Glad");

        ExamResultActivity result = submit(exam);
        // Trace: "went" right, "is" wrong and the third question skipped give Grammar 3/1/1/1;
        // "Glad" right and the fifth skipped give Vocabulary 2/1/0/1. That is 2 of 5 correct,
        // 40.0%.
        assertEquals(List.of("Marks", "2/5", "Percentage", "40.0%", "Result", "Pass", "Section", "Total", "Correct",
                "Wrong", "Skipped", "Grammar", "3", "1", "1", "1", "Vocabulary", "2", "1", "0", "1", "View Solution"),
                results(result));
        // Chart shares of all five questions: 2 correct = 40%, 1 wrong = 20%, 2 skipped = 40%.
        assertEquals(List.of("40.00%", "20.00%", "40.00%"), result.chart.getValueLabels());
        ApiServer.Report report = server.reports.get(0);
        // Per-section counts are joined with commas in section order, Grammar first.
        assertEquals(List.of("exam", "1", "Grammar Exam", "Grammar,Vocabulary", "3,2", "1,1", "1,0", "1,1"),
                List.of(report.kind, report.userid, report.exam_name, report.exam_section, report.total_ques,
                        report.correct_ques, report.wrong_ques, report.skip_ques));
        // Skipped questions go out with user_answer 0.
        assertEquals("[{\"question_id\":\"201\",\"user_answer\":3},{\"question_id\":\"202\",\"user_answer\":1},"
                + "{\"question_id\":\"203\",\"user_answer\":0},{\"question_id\":\"204\",\"user_answer\":3},"
                + "{\"question_id\":\"205\",\"user_answer\":0}]", report.questionList);

        click(result.getWindow().getDecorView(), "View Solution");
        MockSolutionActivity solution = next(result, MockSolutionActivity.class);
        // The first question was answered rightly, so the chosen option carries the correct mark.
        assertEquals(R.drawable.ic_correct, mark(solution.option3View));
        click(solution.getWindow().getDecorView(), "Next");
        // On the second question the wrong pick and the right answer are marked differently.
        assertEquals(R.drawable.ic_wrong, mark(solution.option1View));
        assertEquals(R.drawable.ic_right, mark(solution.option2View));
    }

    @Test
    public void reviewGridJumpsToTappedQuestionAndItsAnswerStaysThere() {
        ExamActivity exam = startExam();
        View root = exam.getWindow().getDecorView();
        click(root, "Vocabulary");
        click(root, "View");
        // The review grid lists only the open section's questions, here 4 and 5.
        assertTrue(texts(root).containsAll(List.of("Questions", "4", "5")));
        click(root, "5");
        assertFalse(texts(root).contains("Questions"));
        assertNotNull(find(root, "An antonym of 'ancient' is:"));
        click(root, "Modern");
        click(root, "Previous");
        // Question 4 was never answered, so no radio button is checked.
        assertEquals(-1, exam.optionsGroup.getCheckedRadioButtonId());
        click(root, "Next");
        // Coming back to question 5 restores "Modern" as option 1, showing the grid jump stored
        // the answer on the right question.
        assertTrue(exam.option1.isChecked());

        assertEquals(List.of("Marks", "1/5", "Percentage", "20.0%", "Result", "Fail"),
                results(submit(exam)).subList(0, 6));
    }

    @Test
    public void aOneQuestionSectionOffersNextSectionOrInTheLastSectionSubmit() {
        // Renaming the first and last questions splits the five into sections of 1, 2, 1 and 1
        // questions, which the taps below walk through.
        server.examQuestions.get(0).name = "Usage";
        server.examQuestions.get(4).name = "Antonyms";
        ExamActivity exam = startExam();
        View root = exam.getWindow().getDecorView();
        assertNull(find(root, "Next"));
        click(root, "Next Section");
        click(root, "Next");
        click(root, "Next Section");
        assertNull(find(root, "Next"));
        click(root, "Next Section");
        assertNull(find(root, "Next"));
        submit(exam);
    }

    @Test
    public void aRecreatedExamLeavesNoClockOnTheOldScreen() {
        ExamActivity exam = startExam();
        exam.recreate();
        // Idling 151 seconds passes the 150-second limit. The old instance must not have raised
        // its time-over dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(151));
        assertNull(exam.timeOverDialog);
    }
}
