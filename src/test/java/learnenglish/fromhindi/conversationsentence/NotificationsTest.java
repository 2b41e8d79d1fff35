/*
 * Covers the Notifications tab: its list, its empty state, and what tapping each kind of
 * notification does for logged-out, free and subscribed users. openTab switches to the tab and
 * waits for the last row, so the list has fully loaded before anything is read or tapped. Outcomes
 * are read from the screen that opens, from the intent extras it was given, or from a toast with
 * no screen started. Tests that change server data after the list has loaded show that the app
 * checks again on tap or on refresh.
 */
package learnenglish.fromhindi.conversationsentence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import learnenglish.fromhindi.conversationsentence.activity.HomeActivity;
import learnenglish.fromhindi.conversationsentence.activity.PaymentActivity;
import learnenglish.fromhindi.conversationsentence.activity.PostDetailActivity;
import learnenglish.fromhindi.conversationsentence.activity.QuizInstructionActivity;
import learnenglish.fromhindi.conversationsentence.activity.SocialLoginActivity;
import learnenglish.fromhindi.conversationsentence.activity.YoutubePlayerActivity;

/** The Notifications tab lists the server's notifications and opens each kind behind its checks. */
public class NotificationsTest extends AppTestBase {
    /**
     * "New Quiz - Premium Quiz" is the last row, so waiting on it means every row is in place.
     */
    private static View openTab(HomeActivity home) {
        home.findViewById(R.id.nav_notification).performClick();
        View list = home.findViewById(R.id.rvNotification);
        waitFor(() -> texts(list).contains("New Quiz - Premium Quiz"));
        return list;
    }

    @Test
    public void tabListsTheServersNotificationsTitledByKind() {
        View list = openTab(startHome());
        // Each row is a title and then a date; titles take a kind prefix such as "New Video - ",
        // while the link row shows its own text.
        assertEquals(Arrays.asList("New Video - Greetings in English", "2024-05-14",
                "New Post - Greetings and Introductions", "2024-05-14", "New Quiz - Basic English Quiz", "2024-05-15",
                "New Exam - Grammar Exam", "2024-05-15", "Read our tips for learning English", "2024-05-16",
                "New Video - Business Small Talk", "2024-05-16", "New Post - Speaking in Meetings", "2024-05-17",
                "New Quiz - Premium Quiz", "2024-05-17"), texts(list));
    }

    @Test
    public void noNotificationsSaysSo() {
        // The server list is emptied before the tab is first opened, so the first load already
        // finds nothing.
        server.notifications.clear();
        HomeActivity home = startHome();
        home.findViewById(R.id.nav_notification).performClick();
        waitFor(() -> texts(home.getWindow().getDecorView()).contains("No Notification Yet."));
    }

    @Test
    public void refreshThatFindsNoneTakesTheOldRowsAway() {
        HomeActivity home = startHome();
        View list = openTab(home);
        server.notifications.clear();
        pull(list);
        assertTrue(texts(root(home)).contains("No Notification Yet."));
        // A refresh that finds no notifications leaves no rows behind the message.
        assertEquals(Arrays.asList(), texts(list));
    }

    @Test
    public void freePostOpensThatPostsDetailForALoggedInUser() {
        HomeActivity home = login("9876543210", "ravi123");
        click(openTab(home), "New Post - Greetings and Introductions");
        PostDetailActivity detail = next(home, PostDetailActivity.class);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("Greetings and Introductions"));
    }

    @Test
    public void deletedPostOnlyShowsAMessage() {
        HomeActivity home = login("9876543210", "ravi123");
        View list = openTab(home);
        // The post is removed after the list has loaded, so the tap itself must find it gone.
        server.posts.removeIf(post -> post.id.equals("1"));
        click(list, "New Post - Greetings and Introductions");
        waitFor(() -> texts(home.getWindow().getDecorView()).contains("Post is deleted."));
        // A deleted post only shows the message; no screen is started.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void quizNotificationsOpenTheQuizOrPaymentByAccess() {
        HomeActivity home = login("9876543210", "ravi123");
        View list = openTab(home);
        click(list, "New Quiz - Basic English Quiz");
        QuizInstructionActivity quiz = next(home, QuizInstructionActivity.class);
        assertEquals("21", quiz.getIntent().getStringExtra("category"));
        // Nothing else is queued, so the free quiz tap started exactly one screen.
        assertNull(shadowOf(home).getNextStartedActivity());
        click(list, "New Quiz - Premium Quiz");
        PaymentActivity payment = next(home, PaymentActivity.class);
        // Payment gets menu 3, the quiz notification's value, not a quiz category.
        assertEquals("3", payment.getIntent().getStringExtra("menu"));
        d.f.a.d_2.nextStatus("TXN_SUCCESS");
        payment.findViewById(R.id.btnSubscribe).performClick();
        // Subscribing ends on the paid quiz's instruction screen with category 982.
        assertEquals("982", next(payment, QuizInstructionActivity.class).getIntent().getStringExtra("category"));
        // now subscribed, the paid quiz opens at once
        click(list, "New Quiz - Premium Quiz");
        assertEquals("982", next(home, QuizInstructionActivity.class).getIntent().getStringExtra("category"));
    }

    @Test
    public void paidVideoAndPostOnlyToastForAFreeUser() {
        HomeActivity home = login("9876543210", "ravi123");
        View list = openTab(home);
        click(list, "New Video - Business Small Talk");
        assertEquals("You are not paid user.", ShadowToast.getTextOfLatestToast());
        // The toast record is reset so the second check sees a new toast, not the same text left
        // from the video tap.
        ShadowToast.reset();
        click(list, "New Post - Speaking in Meetings");
        assertEquals("You are not paid user.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void loggedOutVideoTapOnlyToastsAndAQuizAsksToSignIn() {
        HomeActivity home = startHome();
        View list = openTab(home);
        click(list, "New Video - Greetings in English");
        // A logged-out video tap gives only this toast and opens no screen.
        assertEquals("You are not login account.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        click(list, "New Exam - Grammar Exam");
        SocialLoginActivity social = next(home, SocialLoginActivity.class);
        // An exam tap by a logged-out user opens login with the exam's menu and category.
        assertEquals("4", social.getIntent().getStringExtra("menu"));
        assertEquals("31", social.getIntent().getStringExtra("category"));
    }

    @Test
    public void freeVideoOpensItsPlayerAndALinkTheBrowser() {
        HomeActivity home = login("9876543210", "ravi123");
        View list = openTab(home);
        click(list, "New Video - Greetings in English");
        YoutubePlayerActivity player = next(home, YoutubePlayerActivity.class);
        // The player is handed the video's link in the video_link extra.
        assertEquals("https://www.youtube.com/watch?v=abcDEF12345", player.getIntent().getStringExtra("video_link"));
        click(list, "Read our tips for learning English");
        // A link notification starts an ACTION_VIEW intent carrying its link.
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.example.com/tips", view.getDataString());
    }
}
