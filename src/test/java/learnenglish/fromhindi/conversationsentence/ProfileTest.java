/*
 * Checks the profile screen against data the tests post straight to the local server. The post
 * helper sends the same form-encoded requests the screens send, so seed data can be extended
 * before the profile opens. After openProfile, the tests read the header counts and switch between
 * the Discusses, Comments and Exams tabs by clicking their labels. From the exam tab they open the
 * result screen and then the solution screen. One test clears the server lists and pulls each tab
 * to refresh, checking that each one falls back to its empty message.
 */
package learnenglish.fromhindi.conversationsentence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import learnenglish.fromhindi.conversationsentence.activity.ExamResultActivity;
import learnenglish.fromhindi.conversationsentence.activity.HomeActivity;
import learnenglish.fromhindi.conversationsentence.activity.MockSolutionActivity;
import learnenglish.fromhindi.conversationsentence.activity.ProfileNewActivity;

/** The profile from the home menu, its three tabs with counts, and a report's result. */
public class ProfileTest extends AppTestBase {

    /** Posts a form to the server stand-in as the app's screens post it, and gives the answer. */
    private String post(String endpoint, String... keysAndValues) throws Exception {
        // Arguments alternate key, value; an odd count throws ArrayIndexOutOfBoundsException on
        // the i + 1 read.
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // Only values are URL-encoded, and every pair but the first is prefixed with '&':
            // ("a","1","b","x y") gives "a=1&b=x+y".
            form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        // server.port() is read on every call, so the URL always targets the port of the server
        // running now.
        URL url = new URL("http://127.0.0.1:" + server.port() + "/spokenenglish/mobileapp/" + endpoint);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        // setDoOutput must be set before getOutputStream, or HttpURLConnection refuses to hand out
        // a body stream.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Reading the input stream sends the request; for an HTTP error status, HttpURLConnection
        // throws IOException here instead of returning a body.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static ProfileNewActivity openProfile(HomeActivity home) {
        // Ravi is logged in, so the profile item opens ProfileNewActivity rather than the sign-in
        // screen.
        shadowOf(home).clickMenuItem(R.id.nav_profile);
        return next(home, ProfileNewActivity.class);
    }

    /** The resource of the mark drawn at the end of an option, or 0. */
    @Test
    public void profileCountsTabsAndReportResult() throws Exception {
        HomeActivity home = login("9876543210", "ravi123");
        String today = java.time.LocalDate.now().toString();
        // Ravi already has one discussion and one comment in the seed; he asks, comments on Anita's question and takes
        // the grammar exam (201 right, 202 right, 203 wrong; 204 right, 205 skipped).
        post("submitDiscuss", "userid", "1", "question", "How do I greet a stranger?");
        post("submitComment", "userid", "1", "discuss_id", "1", "comment", "Practise aloud daily.");
        // Section values are comma-lists in step with exam_section: Grammar 3 questions, 2 right,
        // 1 wrong; Vocabulary 2, 1, 0 and 1 skipped.
        post("saveReportExam", "userid", "1", "category_type", "0", "exam_name", "Grammar Exam",
                "exam_section", "Grammar,Vocabulary", "total_ques", "3,2", "correct_ques", "2,1", "wrong_ques", "1,0",
                "skip_ques", "0,1", "questionList", "[{\"question_id\":\"201\",\"user_answer\":3},"
                        + "{\"question_id\":\"202\",\"user_answer\":2},{\"question_id\":\"203\",\"user_answer\":1},"
                        + "{\"question_id\":\"204\",\"user_answer\":1},{\"question_id\":\"205\",\"user_answer\":0}]");
        // The quiz report is saved too, yet the header still shows Exams(1), so only exam reports
        // count there.
        post("saveReportQuiz", "userid", "1", "quiz_name", "Basic English Quiz", "total_ques", "2",
                "correct_ques", "1", "wrong_ques", "1", "skip_ques", "0");

        ProfileNewActivity profile = openProfile(home);
        View root = profile.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("Exams(1)"));
        List<String> shown = texts(root);
        // Discusses and Comments each show 2: one seeded plus one just posted; index 0 is skipped.
        assertEquals(Arrays.asList("Ravi Kumar", "9876543210", "ravi@example.com", "Discusses(2)", "Comments(2)", "Exams(1)"),
                shown.subList(1, 7));
        // First tab: his own discussions, newest first, not Anita's.
        waitFor(() -> texts(root).contains("How do I greet a stranger?"));
        assertTrue(texts(root).contains("What is the difference between 'since' and 'for'?"));
        assertTrue(!texts(root).contains("How can I improve my speaking fluency?"));

        click(root, "Comments(2)");
        waitFor(() -> texts(root).contains("Practise aloud daily."));
        // The comment row shows the question's author and date, the question, then today's date
        // and Ravi's comment text.
        assertEquals(Arrays.asList("Anita Sharma", "2024-05-10", "How can I improve my speaking fluency?", today,
                "Practise aloud daily."), texts(root).subList(7, 12));
        assertTrue(!texts(root).contains("How do I greet a stranger?"));

        click(root, "Exams(1)");
        waitFor(() -> texts(root).contains("Grammar Exam"));
        assertEquals(Arrays.asList("Grammar Exam", today), texts(root).subList(7, 9));

        click(root, "Grammar Exam");
        ExamResultActivity result = next(profile, ExamResultActivity.class);
        View resultRoot = result.getWindow().getDecorView();
        // The section list fills asynchronously; waiting for both sections makes sure every text
        // below is drawn.
        waitFor(() -> result.questionSections.size() == 2);
        List<String> values = texts(resultRoot);
        // Totals over the sections: 2 + 1 = 3 right out of 3 + 2 = 5, so 3/5 and 60.0%.
        assertTrue(values.containsAll(Arrays.asList("Grammar Exam", "Date : " + today, "Duration : 00:02:30", "3/5", "60.0%", "Pass",
                "Grammar", "3", "2", "1", "0", "Vocabulary")));
        // Chart labels are right, wrong and skipped shares: 3/5, 1/5 and 1/5 give 60.00%, 20.00%
        // and 20.00%.
        assertEquals(Arrays.asList("60.00%", "20.00%", "20.00%"), result.chart.getValueLabels());

        click(resultRoot, "View Solution");
        MockSolutionActivity solution = next(result, MockSolutionActivity.class);
        assertEquals("He ___ to the market yesterday.", ((TextView) solution.findViewById(R.id.txtQuestion)).getText().toString());
        // Question 201 was answered 3 and counted right, so option 3 carries the correct mark.
        assertEquals(R.drawable.ic_correct, mark(solution.option3View));
        solution.findViewById(R.id.btnNext).performClick();
        solution.findViewById(R.id.btnNext).performClick();
        // Two Nexts reach question 203, answered 1 and wrong: option 1 gets the wrong mark and
        // option 2, the right answer, gets ic_right.
        assertEquals(R.drawable.ic_wrong, mark(solution.option1View));
        assertEquals(R.drawable.ic_right, mark(solution.option2View));
    }

    @Test
    public void newUserSeesZeroCountsAndEmptyTabs() throws Exception {
        // Signing up over HTTP skips the screens and gives a user with no activity at all.
        post("signupUser", "name", "Meena Rao", "email", "meena@example.com", "mobile_no", "9000000001",
                "password", "meena123", "tokenid", "t");
        ProfileNewActivity profile = openProfile(login("9000000001", "meena123"));
        View root = profile.getWindow().getDecorView();
        // Both conditions are waited on because the first tab and the header counts may load
        // separately.
        waitFor(() -> texts(root).contains("No discussions yet") && texts(root).contains("Exams(0)"));
        assertTrue(texts(root).containsAll(Arrays.asList("Meena Rao", "Discusses(0)", "Comments(0)")));
        click(root, "Comments(0)");
        waitFor(() -> texts(root).contains("No Comment given by you"));
        click(root, "Exams(0)");
        waitFor(() -> texts(root).contains("No Exam given by you"));
    }

    @Test
    public void refreshThatFindsNothingEmptiesEachTab() throws Exception {
        // Only userid and exam_name are sent, which is still enough for the report to count as
        // Ravi's one exam.
        post("saveReportExam", "userid", "1", "exam_name", "Grammar Exam");
        ProfileNewActivity profile = openProfile(login("9876543210", "ravi123"));
        View root = root(profile);
        // Each row holds the tab label, a text that proves the tab has loaded, and the message
        // expected once the list is empty.
        String[][] tabs = {{"Exams(1)", "Grammar Exam", "No Exam given by you"},
                {"Comments(1)", "Speak with a partner for ten minutes every day.", "No Comment given by you"},
                {"Discusses(1)", "What is the difference between 'since' and 'for'?", "No discussions yet"}};
        int[] lists = {R.id.rvExam, R.id.rvComments, R.id.rvDiscuss};
        // Lists are in the same order as tabs and lists, so index i clears the data behind tab i.
        List<List<?>> data = List.of(server.reports, server.comments, server.discussions);
        for (int i = 0; i < 3; i++) {
            // The lambdas below need an effectively final variable, which the loop counter i is
            // not.
            String[] tab = tabs[i];
            waitFor(() -> find(root, tab[0]) != null);
            click(root, tab[0]);
            waitFor(() -> texts(root).contains(tab[1]));
            // Clearing the server list before the pull makes the refresh come back empty.
            data.get(i).clear();
            View list = profile.findViewById(lists[i]);
            pull(list);
            // The list's grandparent is expected to hold only the empty-state text, so no stale
            // rows remain after the refresh.
            assertEquals(List.of(tab[2]), texts((View) list.getParent().getParent()));
        }
    }
}
