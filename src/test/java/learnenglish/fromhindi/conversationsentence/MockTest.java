/*
 * Runs the Mock Test tab's flows through the running app against the test server. Those flows are:
 * opening a series or a direct test, checking its instruction screen, answering across timed
 * sections with the review grid, then submitting and reading the result, the stored report and the
 * solutions. The start helper always checks the four-question instruction screen with a given
 * duration and returns the new MockActivity. The results helper waits for the result screen to
 * load before reading it. The timer tests advance the main looper by whole seconds against the
 * 120-second quick test to reach the moment it runs out.
 */
package learnenglish.fromhindi.conversationsentence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.ApiServer;
import learnenglish.fromhindi.conversationsentence.activity.HomeActivity;
import learnenglish.fromhindi.conversationsentence.activity.MockActivity;
import learnenglish.fromhindi.conversationsentence.activity.MockCategoryActivity;
import learnenglish.fromhindi.conversationsentence.activity.MockInstructionActivity;
import learnenglish.fromhindi.conversationsentence.activity.MockResultActivity;
import learnenglish.fromhindi.conversationsentence.activity.MockSolutionActivity;
import learnenglish.fromhindi.conversationsentence.activity.SocialLoginActivity;

/** Mock tests from the Mock Test tab: sub-categories, instruction, timed sections, review grid, result, report. */
public class MockTest extends AppTestBase {
    /**
     * The instruction screen is the one started by the given screen; its rows from index 2 are the
     * question count and the duration, after the title and name.
     */
    private static MockActivity start(Activity from, String duration) {
        MockInstructionActivity instruction = next(from, MockInstructionActivity.class);
        View screen = instruction.getWindow().getDecorView();
        waitFor(() -> find(screen, "Start Exam") != null);
        assertEquals(List.of("Total Questions", "4", "Duration", duration), texts(screen).subList(2, 6));
        click(screen, "Start Exam");
        return next(instruction, MockActivity.class);
    }

    /**
     * Logs in first, since the mock tests below are held behind login, then switches to the Mock
     * Test tab and waits for its list.
     */
    private static HomeActivity mockTab() {
        HomeActivity home = login("9876543210", "ravi123");
        View root = home.getWindow().getDecorView();
        click(root, "Mock Test");
        waitFor(() -> find(root, "Full Mock Series") != null);
        return home;
    }

    private static List<String> results(MockResultActivity result) {
        // Results load after the screen opens; the visible View Solution button marks them ready.
        waitFor(() -> result.viewSolutionButton.getVisibility() == View.VISIBLE);
        List<String> texts = texts(result.getWindow().getDecorView());
        return texts.subList(texts.indexOf("Marks"), texts.size());
    }

    @Test
    public void mockTestThroughSubCategoryWithReviewJumpGivesCountsAndStoresReport() {
        HomeActivity home = mockTab();
        click(home.getWindow().getDecorView(), "Full Mock Series");
        MockCategoryActivity category = next(home, MockCategoryActivity.class);
        View list = category.getWindow().getDecorView();
        waitFor(() -> find(list, "Mock Test 1") != null);
        click(list, "Mock Test 1");
        MockActivity mock = start(category, "00:02:40");
        View root = mock.getWindow().getDecorView();
        click(root, "Unwilling");
        click(root, "View");
        // The grid lists only the Reading section's questions, 1 and 2.
        assertTrue(texts(root).containsAll(List.of("Questions", "1", "2")));
        click(root, "2");
        assertFalse(texts(root).contains("Questions"));
        assertNotNull(find(root, "Choose the correctly spelt word."));
        click(root, "Recieve");
        click(root, "Previous");
        // Going back shows question 1 still holding "Unwilling" as option 2.
        assertTrue(mock.radioOption2.isChecked());
        // Tapping the Writing tab jumps to that section's first question, where "It's raining." is
        // answered and the other Writing question is left blank.
        click(root, "Writing");
        click(root, "It's raining.");
        click(root, "Submit");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        MockResultActivity result = next(mock, MockResultActivity.class);
        // Trace: "Unwilling" right and "Recieve" wrong give Reading 2/1/1/0; one right answer and
        // one skip give Writing 2/1/0/1. That makes 2 of 4 correct, 50.0%.
        assertEquals(List.of("Marks", "2/4", "Percentage", "50.0%", "Result", "Pass", "Section", "Total", "Correct",
                "Wrong", "Skipped", "Reading", "2", "1", "1", "0", "Writing", "2", "1", "0", "1", "View Solution"),
                results(result));
        // Chart shares of all four questions: 2 correct = 50%, 1 wrong = 25%, 1 skipped = 25%.
        assertEquals(List.of("50.00%", "25.00%", "25.00%"), result.resultChart.getValueLabels());
        ApiServer.Report report = server.reports.get(0);
        // The report carries the mock kind and comma-joined per-section counts in section order.
        assertEquals(List.of("mock", "1", "Mock Test 1", "Reading,Writing", "2,2", "1,1", "1,0", "0,1"),
                List.of(report.kind, report.userid, report.exam_name, report.exam_section, report.total_ques,
                        report.correct_ques, report.wrong_ques, report.skip_ques));
        assertTrue(report.questionList.contains("{\"question_id\":\"302\",\"user_answer\":1}"));

        click(result.getWindow().getDecorView(), "View Solution");
        MockSolutionActivity solution = next(result, MockSolutionActivity.class);
        assertNotNull(find(solution.getWindow().getDecorView(), "'Reluctant' most nearly means:"));
        // Back on the solution screen closes it.
        solution.onBackPressed();
        assertTrue(solution.isFinishing());
    }

    @Test
    public void aMockTestAsksALoggedOutUserToLogIn() {
        HomeActivity home = startHome();
        View root = home.getWindow().getDecorView();
        click(root, "Mock Test");
        waitFor(() -> find(root, "Quick Mock Test") != null);
        click(root, "Quick Mock Test");
        // The login screen is handed the mock's menu value, 15.
        assertEquals("15", next(home, SocialLoginActivity.class).getIntent().getStringExtra("menu"));
    }

    @Test
    public void timeOverOffersOnlySubmitting() {
        HomeActivity home = mockTab();
        click(home.getWindow().getDecorView(), "Quick Mock Test");
        MockActivity mock = start(home, "00:02:00");
        View root = mock.getWindow().getDecorView();
        // The review grid, opened and closed on the way, leaves the running clock alone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        click(root, "View");
        mock.findViewById(R.id.imgClose).performClick();
        // 60 plus 58 seconds leaves 2 of the 120, so the clock still shows time and no dialog is
        // up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        assertNotEquals("00:00:00", mock.leftTimeText.getText().toString());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Three more seconds pass the 120-second limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        AlertDialog timeOver = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("00:00:00", mock.leftTimeText.getText().toString());
        assertTrue(timeOver.isShowing());
        // The time-over dialog cannot be cancelled and has no negative button, so submitting is
        // the only way on.
        assertFalse(shadowOf(timeOver).isCancelable());
        assertNotEquals(View.VISIBLE, timeOver.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // Neither back nor Submit may close the dialog or leave the screen; the latest dialog
        // stays the same one.
        mock.onBackPressed();
        click(root, "Submit");
        assertSame(timeOver, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(mock.isFinishing());

        timeOver.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Nothing was answered, so the result is 0 of 4.
        assertEquals(List.of("Marks", "0/4", "Percentage", "0.0%", "Result", "Fail"),
                results(next(mock, MockResultActivity.class)).subList(0, 6));
    }

    @Test
    public void failedRefreshErrorGoesOnSuccessAndAnEmptyAnswerEmptiesTheList() {
        HomeActivity home = startHome();
        click(root(home), "Mock Test");
        View list = home.findViewById(R.id.rvMockCategory);
        waitFor(() -> texts(list).contains("Quick Mock Test"));
        // The helper's empty refresh empties the Mock Test tab's list, backed by the first mock
        // category's children.
        failedThenGoodThenEmptyRefresh(list, server.mockCategories.get(0).childs);
    }

    @Test
    public void aOneQuestionSectionOffersNextSectionOrSubmitAndSoDoesItsSolution() {
        // These renames leave sections of 1, 2 and 1 questions, so the first and last sections
        // show no Next.
        server.mockQuestions.get(5).name = "Vocabulary";
        server.mockQuestions.get(7).name = "Idioms";
        HomeActivity home = mockTab();
        click(home.getWindow().getDecorView(), "Quick Mock Test");
        MockActivity mock = start(home, "00:02:00");
        View root = mock.getWindow().getDecorView();
        assertNull(find(root, "Next"));
        click(root, "Next Section");
        click(root, "Next");
        click(root, "Next Section");
        assertNull(find(root, "Next"));
        click(root, "Submit");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        MockResultActivity result = next(mock, MockResultActivity.class);
        results(result);
        click(result.getWindow().getDecorView(), "View Solution");
        View solution = next(result, MockSolutionActivity.class).getWindow().getDecorView();
        // The solution screen keeps the same section layout and offers the same buttons.
        assertNull(find(solution, "Next"));
        click(solution, "Next Section");
        click(solution, "Next");
        click(solution, "Next Section");
        assertNull(find(solution, "Next"));
    }

    @Test
    public void aRecreatedMockTestLeavesNoClockOnTheOldScreen() {
        HomeActivity home = mockTab();
        click(home.getWindow().getDecorView(), "Quick Mock Test");
        MockActivity mock = start(home, "00:02:00");
        mock.recreate();
        // 121 seconds passes the 120-second limit; the old screen must never have set its dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertNull(mock.dialog);
    }
}
