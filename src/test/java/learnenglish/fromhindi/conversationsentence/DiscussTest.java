/*
 * End-to-end checks of the Discuss tab and the comment screen against the server's in-memory
 * lists. Each test either signs in through login or stays logged out. It opens the tab with
 * discussTab so that no list reload is still in flight. It then acts through the real views and
 * dialogs and compares the shown texts with the server's stored records.
 */
package learnenglish.fromhindi.conversationsentence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.utils.ApiRequest;
import backend.ApiServer;
import learnenglish.fromhindi.conversationsentence.activity.CommentReplyActivity;
import learnenglish.fromhindi.conversationsentence.activity.HomeActivity;
import learnenglish.fromhindi.conversationsentence.activity.SocialLoginActivity;

/** The Discuss tab (list, ask, upvote, share) and the comments and replies screen. */
public class DiscussTest extends AppTestBase {
    /**
     * Present on the server from the start, so its arrival marks the first list load.
     */
    static final String SEEDED = "How can I improve my speaking fluency?";
    static final String QUESTION = "Is it 'on the bus' or 'in the bus'?";

    static HomeActivity discussTab(HomeActivity home) {
        click(home.findViewById(R.id.bottomBar), "Discuss");
        waitFor(() -> texts(home.findViewById(R.id.rvDiscuss)).contains(SEEDED));
        // The tab loads its list twice, on creating its view and on resuming: the later answer is waited for too, so
        // that it cannot replace the list after the test has changed it.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> Arrays.stream(thread.getStackTrace())
                .anyMatch(frame -> frame.getClassName().startsWith(ApiRequest.class.getName()))));
        return home;
    }

    /** The row of the list at the index. */
    static View row(HomeActivity home, int index) {
        // Counts only attached rows, so index 0 is the top row while the list is unscrolled.
        return ((ViewGroup) home.findViewById(R.id.rvDiscuss)).getChildAt(index);
    }

    /** Asks the question through the add button's dialog and waits for it on top of the list. */
    static HomeActivity ask(String question) {
        // Signs in first, because asking needs a session.
        HomeActivity home = discussTab(login("9876543210", "ravi123"));
        home.findViewById(R.id.fabDiscuss).performClick();
        // The add button's dialog is the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etQuestion)).setText(question);
        dialog.findViewById(R.id.btnSend).performClick();
        // New questions go to row 0, so waiting on that row shows the question was placed on top.
        waitFor(() -> texts(row(home, 0)).contains(question));
        return home;
    }

    static ApiServer.Discussion lastDiscussion(ApiServer server) {
        // The server appends new discussions, so the last entry is the newest.
        return server.discussions.get(server.discussions.size() - 1);
    }

    static void sendFromDialog(int input, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(input)).setText(text);
        dialog.findViewById(R.id.btnSend).performClick();
    }

    @Test
    public void askAQuestionAndSeeItOnTop() {
        HomeActivity home = ask(QUESTION);
        // Row texts in layout order: poster, the server's date, the question, then label and count
        // pairs; "Upvote " and "Comments " keep a trailing space.
        assertEquals(List.of("Ravi Kumar", lastDiscussion(server).date, QUESTION, "Upvote ", "0", "Comments ", "0", "Share"),
                texts(row(home, 0)));
        // Read from the views, so the message is shown inside the window rather than as a toast.
        assertTrue(texts(home.getWindow().getDecorView()).contains("Successfully submit discuss query"));
        assertEquals(QUESTION, lastDiscussion(server).question);
        // "1" is the signed-in user's id on the server.
        assertEquals("1", lastDiscussion(server).userid);
    }

    @Test
    public void anEmptyQuestionShowsItsMessageAndSendsNothing() {
        HomeActivity home = discussTab(login("9876543210", "ravi123"));
        int before = server.discussions.size();
        home.findViewById(R.id.fabDiscuss).performClick();
        sendFromDialog(R.id.etQuestion, "");
        assertTrue(texts(home.getWindow().getDecorView()).contains("Please write a discuss query"));
        // The refused send keeps the dialog open, so the next send reuses the same dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        sendFromDialog(R.id.etQuestion, QUESTION);
        waitFor(() -> texts(row(home, 0)).contains(QUESTION));
        // Only the second send reached the server.
        assertEquals(before + 1, server.discussions.size());
    }

    @Test
    public void upvoteCountsOnceAndShareCarriesTheQuestion() {
        HomeActivity home = ask(QUESTION);
        View upvote = row(home, 0).findViewById(R.id.llUpvote);
        upvote.performClick();
        // Index 4 is the upvote count: poster, date, question, "Upvote ", count.
        waitFor(() -> texts(row(home, 0)).get(4).equals("1"));
        upvote.performClick();
        // The server refuses a second upvote; the app only logs its message under errorUpvotes, so
        // the count stays as it was.
        waitFor(() -> !ShadowLog.getLogsForTag("errorUpvotes").isEmpty());
        assertEquals("Already give upvote by you.", ShadowLog.getLogsForTag("errorUpvotes").get(0).msg);
        assertEquals("1", texts(row(home, 0)).get(4));
        assertEquals(1, lastDiscussion(server).upvotes);

        row(home, 0).findViewById(R.id.llShare).performClick();
        // Read directly rather than through next, because a chooser intent names no screen and
        // next would wait it out.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(QUESTION));
    }

    @Test
    public void commentAndReplyAreShownAndStored() {
        HomeActivity home = ask(QUESTION);
        String discussId = lastDiscussion(server).id;
        row(home, 0).findViewById(R.id.llComment).performClick();
        CommentReplyActivity comments = next(home, CommentReplyActivity.class);
        View list = comments.findViewById(R.id.rvComments);
        assertTrue(texts(comments.getWindow().getDecorView()).contains(QUESTION));
        int commentsBefore = server.comments.size();

        // Empty input gives a toast and sends no request.
        comments.findViewById(R.id.btnSend).performClick();
        assertEquals("Please write a comment message", ShadowToast.getTextOfLatestToast());
        type(comments, R.id.etComment, "Both are heard; 'on the bus' is usual.");
        comments.findViewById(R.id.btnSend).performClick();
        waitFor(() -> texts(list).contains("Both are heard; 'on the bus' is usual."));
        assertEquals(commentsBefore + 1, server.comments.size());
        ApiServer.Comment comment = server.comments.get(commentsBefore);
        assertEquals(discussId, comment.discuss_id);
        // The input is cleared after the comment is shown.
        assertEquals("", ((EditText) comments.findViewById(R.id.etComment)).getText().toString());

        int repliesBefore = server.replies.size();
        // click finds the Reply text in the comment row and clicks its clickable parent, which
        // opens the reply dialog.
        click(list, "Reply");
        sendFromDialog(R.id.etReply, "");
        assertEquals("Please write a reply message", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        sendFromDialog(R.id.etReply, "Thank you!");
        waitFor(() -> texts(list).contains("Thank you!"));
        // The comment row, now with a 1 after its text, is followed by its reply row, all read
        // from the one list.
        assertEquals(List.of("Ravi Kumar", comment.date, "Both are heard; 'on the bus' is usual.", "1", "Reply",
                "Ravi Kumar", server.replies.get(repliesBefore).date, "Thank you!"), texts(list));
        assertEquals(repliesBefore + 1, server.replies.size());
        // The reply is stored against the new comment's id.
        assertEquals(comment.id, server.replies.get(repliesBefore).comment_id);
        assertEquals("Thank you!", server.replies.get(repliesBefore).reply);
    }

    @Test
    public void aCommentOnADiscussionWithCommentsGoesOnTop() {
        HomeActivity home = discussTab(login("9988776655", "anita123"));
        // Row 1 is a seeded discussion that already has one comment with one reply.
        row(home, 1).findViewById(R.id.llComment).performClick();
        CommentReplyActivity comments = next(home, CommentReplyActivity.class);
        View list = comments.findViewById(R.id.rvComments);
        assertEquals(List.of("Ravi Kumar", "2024-05-11", "Speak with a partner for ten minutes every day.", "1", "Reply",
                "Anita Sharma", "2024-05-11", "Thanks, I will try that."), texts(list));
        type(comments, R.id.etComment, "Record yourself too.");
        comments.findViewById(R.id.btnSend).performClick();
        waitFor(() -> texts(list).contains("Record yourself too."));
        // The new comment's row gives five texts (poster, date, text, count, Reply), so its text
        // sits at index 2 and the old comment's text moves from index 2 to index 7.
        assertEquals("Record yourself too.", texts(list).get(2));
        assertEquals("Speak with a partner for ten minutes every day.", texts(list).get(7));
    }

    @Test
    public void aLoggedOutUserGoesToSocialLoginAndBackToDiscuss() {
        HomeActivity home = discussTab(startHome());
        // Asking needs a session, so a logged-out tap opens the social login with menu "discuss".
        home.findViewById(R.id.fabDiscuss).performClick();
        SocialLoginActivity social = next(home, SocialLoginActivity.class);
        assertEquals("discuss", social.getIntent().getStringExtra("menu"));
        row(home, 0).findViewById(R.id.llUpvote).performClick();
        // Upvoting while logged out takes the same route; it is read without next because the
        // social screen was already built from the first intent.
        assertEquals("discuss", shadowOf(home).getNextStartedActivity().getStringExtra("menu"));

        social.findViewById(R.id.btnGoogle).performClick();
        // The sign-in button starts an activity for a result, which the test answers itself with
        // an email and a name.
        Intent signIn = shadowOf(social).getNextStartedActivityForResult().intent;
        shadowOf(social).receiveResult(signIn, Activity.RESULT_OK,
                new Intent().putExtra("email", "anita@example.com").putExtra("name", "Anita Sharma"));
        // After sign-in the social screen goes back to home, whose list loads again.
        HomeActivity back = next(social, HomeActivity.class);
        waitFor(() -> texts(back.findViewById(R.id.rvDiscuss)).contains(SEEDED));
    }

    @Test
    public void refreshThatFindsNoneTakesTheOldRowsAway() {
        HomeActivity home = discussTab(startHome());
        View list = home.findViewById(R.id.rvDiscuss);
        // Emptied on the server only; the shown rows stay until the pull reloads them.
        server.discussions.clear();
        pull(list);
        // After the reload, the area holding the list shows only the empty-list message and no
        // rows.
        assertEquals(List.of("No discussions yet"), texts((View) list.getParent().getParent()));
    }
}
