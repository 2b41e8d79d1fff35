/*
 * Checks how the home screen's category rows route taps and how post lists and post details
 * render, using the running app against the test server. Taps go through category, post list and
 * detail screens, each found by next on the screen that started it. Access rules are shown by the
 * intent extras handed to the login or payment screens. Refresh tests change the server's lists in
 * place and then pull the screen's list, so the app has to fetch again to show the change. Failure
 * tests stop and restart the server on the same port to produce a connection error and then a
 * recovery.
 */
package learnenglish.fromhindi.conversationsentence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import backend.ApiServer;
import learnenglish.fromhindi.conversationsentence.activity.CategoryActivity;
import learnenglish.fromhindi.conversationsentence.activity.HomeActivity;
import learnenglish.fromhindi.conversationsentence.activity.PaymentActivity;
import learnenglish.fromhindi.conversationsentence.activity.PostActivity;
import learnenglish.fromhindi.conversationsentence.activity.PostDetailActivity;
import learnenglish.fromhindi.conversationsentence.activity.QuizInstructionActivity;
import learnenglish.fromhindi.conversationsentence.activity.SocialLoginActivity;

/** Home categories, sub-categories and their routing; posts and a post's detail. */
public class HomeCategoriesTest extends AppTestBase {

    /**
     * Home loads in the background; "Premium Package" is the row the tests wait on before reading
     * or tapping anything.
     */
    private static HomeActivity homeLoaded(HomeActivity home) {
        waitFor(() -> texts(root(home)).contains("Premium Package"));
        return home;
    }

    @Test
    public void homeShowsTitledRowsAndParentOpensItsChildren() {
        HomeActivity home = homeLoaded(startHome());
        List<String> shown = texts(root(home));
        assertTrue(shown.containsAll(List.of("Spoken English Posts", "Daily Conversation", "Grammar", "Vocabulary",
                "Quiz", "Basic English Quiz", "Exams", "Grammar Exam", "Premium Package", "Business English")));
        // Rows keep the server's order: posts, then Grammar, then Quiz.
        assertTrue(shown.indexOf("Spoken English Posts") < shown.indexOf("Grammar")
                && shown.indexOf("Grammar") < shown.indexOf("Quiz"));

        click(root(home), "Grammar");
        CategoryActivity category = next(home, CategoryActivity.class);
        // A parent category opens a screen of only its own children, so a sibling's child such as
        // Daily Conversation is absent.
        assertTrue(texts(root(category)).containsAll(List.of("Tenses", "Articles")));
        assertFalse(texts(root(category)).contains("Daily Conversation"));

        click(root(category), "Tenses");
        PostActivity posts = next(category, PostActivity.class);
        // The posts shown are only those of the tapped sub-category; an Articles post must not
        // appear.
        waitFor(() -> texts(root(posts)).contains("The Simple Present Tense"));
        assertFalse(texts(root(posts)).contains("A, An and The"));
    }

    @Test
    public void freePostListOpensDetailWithPartsBannersAndPdf() {
        HomeActivity home = homeLoaded(startHome());
        click(root(home), "Daily Conversation");
        PostActivity posts = next(home, PostActivity.class);
        waitFor(() -> texts(root(posts)).contains("Asking for Directions"));

        ViewGroup list = posts.findViewById(R.id.rvPost);
        // Posts are opened through each row's own View button, taken here from the first visible
        // row.
        list.getChildAt(0).findViewById(R.id.btnView).performClick();
        PostDetailActivity detail = next(posts, PostDetailActivity.class);
        assertTrue(texts(root(detail)).contains("Greetings and Introductions"));
        int[] parts = {R.id.txtDescription1, R.id.txtDescription2, R.id.txtDescription3};
        int[] banners = {R.id.adView, R.id.adView_2, R.id.adView_3};
        String[] html = {"Good morning!", "My name is Ravi.", "Greet three people"};
        // Each of the three description parts is a WebView loaded through loadDataWithBaseURL, and
        // each has one banner added under it.
        for (int i = 0; i < 3; i++) {
            String loaded = shadowOf((WebView) detail.findViewById(parts[i])).getLastLoadDataWithBaseURL().data;
            assertTrue(loaded, loaded.contains(html[i]));
            assertEquals(1, ((ViewGroup) detail.findViewById(banners[i])).getChildCount());
        }

        // With checkActivities on, Robolectric refuses an intent no installed app can handle, so
        // the app's no-viewer toast shows.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(root(detail), "View PDF");
        assertEquals("No Application Available to View PDF", ShadowToast.getTextOfLatestToast());
        // With the check off, the same tap records the started ACTION_VIEW intent so its type and
        // data can be read.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        click(root(detail), "View PDF");
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        // The PDF link ends in the post's file path under the server's files folder.
        assertTrue(viewer.getDataString(), viewer.getDataString().endsWith("/spokenenglish/files/greetings.pdf"));

        // A post with one part and no PDF: no button, no banners under the empty parts.
        list.getChildAt(1).findViewById(R.id.btnView).performClick();
        PostDetailActivity plain = next(posts, PostDetailActivity.class);
        assertEquals(View.GONE, plain.findViewById(R.id.btnViewPDF).getVisibility());
        assertEquals(1, ((ViewGroup) plain.findViewById(R.id.adView)).getChildCount());
        assertEquals(0, ((ViewGroup) plain.findViewById(R.id.adView_2)).getChildCount());
    }

    @Test
    public void quizAndPaidLeavesAskALoggedOutUserToLogIn() {
        HomeActivity home = homeLoaded(startHome());
        click(root(home), "Basic English Quiz");
        // peekNextStartedActivity reads the intent without taking it off the queue, so next can
        // still open the same screen afterwards.
        Intent intent = shadowOf(home).peekNextStartedActivity();
        SocialLoginActivity social = next(home, SocialLoginActivity.class);
        // The login screen gets the quiz's menu and category so it can carry on to that quiz after
        // sign-in.
        assertEquals("3", intent.getStringExtra("menu"));
        assertEquals("21", intent.getStringExtra("category"));

        click(root(home), "Business English");
        intent = shadowOf(home).peekNextStartedActivity();
        next(home, SocialLoginActivity.class);
        // A paid category is also held behind login and passes its own menu value, 98.
        assertEquals("98", intent.getStringExtra("menu"));
    }

    @Test
    public void freeLoggedInUserOpensQuizButPaidCategorySendsToPayment() {
        HomeActivity home = homeLoaded(login("9876543210", "ravi123"));
        click(root(home), "Basic English Quiz");
        // A free quiz goes straight to its instruction screen with its category, while the paid
        // one below goes to payment.
        assertEquals("21", next(home, QuizInstructionActivity.class).getIntent().getStringExtra("category"));

        click(root(home), "Premium Quiz");
        assertEquals("98", next(home, PaymentActivity.class).getIntent().getStringExtra("menu"));
    }

    @Test
    public void pullToRefreshReloadsHomeAndPostsDownToNone() {
        HomeActivity home = homeLoaded(startHome());
        ApiServer.Category extra = new ApiServer.Category();
        extra.c_id = "14";
        extra.category = "Idioms";
        extra.image = "images/category/idioms.png";
        extra.parent = "1";
        extra.menu = "2";
        // The new child is added only on the server, so the screen must not show it until a pull
        // fetches again.
        server.homeCategories.get(0).childs.add(extra);
        assertFalse(texts(root(home)).contains("Idioms"));
        pull(home.findViewById(R.id.rvHome));
        waitFor(() -> texts(root(home)).contains("Idioms"));

        click(root(home), "Vocabulary");
        PostActivity posts = next(home, PostActivity.class);
        waitFor(() -> texts(root(posts)).contains("Ten Words for Every Day"));
        // Renaming the server's post checks that a reload replaces the rows and keeps no stale
        // copy.
        server.posts.get(4).post_title = "Twenty Words for Every Day";
        pull(posts.findViewById(R.id.rvPost));
        waitFor(() -> texts(root(posts)).contains("Twenty Words for Every Day"));
        assertFalse(texts(root(posts)).contains("Ten Words for Every Day"));

        // a reload that finds no posts empties the list
        server.posts.clear();
        // The next pull waits for the earlier refresh to finish, so it starts a fresh fetch.
        waitFor(() -> !((SwipeRefreshLayout) posts.findViewById(R.id.refreshLayout)).isRefreshing());
        pull(posts.findViewById(R.id.rvPost));
        // Zero child views means the list was emptied rather than left with the last rows.
        waitFor(() -> ((ViewGroup) posts.findViewById(R.id.rvPost)).getChildCount() == 0);
    }

    @Test
    public void failedPostReloadShowsErrorKeepsListAndNextRefreshClearsIt() {
        HomeActivity home = homeLoaded(startHome());
        click(root(home), "Vocabulary");
        PostActivity posts = next(home, PostActivity.class);
        waitFor(() -> texts(root(posts)).contains("Ten Words for Every Day"));
        // The port is kept so a restarted server answers at the address the app already uses.
        int port = server.port();
        server.stop();
        pull(posts.findViewById(R.id.rvPost));
        View error = posts.findViewById(R.id.errorTextView);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertTrue(texts(error).get(0).startsWith("Connection failed"));
        // A failed reload keeps the rows from the last good load.
        assertTrue(texts(root(posts)).contains("Ten Words for Every Day"));

        server = ApiServer.start(port);
        waitFor(() -> !((SwipeRefreshLayout) posts.findViewById(R.id.refreshLayout)).isRefreshing());
        pull(posts.findViewById(R.id.rvPost));
        // The error is hidden as soon as the new pull starts, before it finishes.
        assertEquals(View.GONE, error.getVisibility());
        waitFor(() -> !((SwipeRefreshLayout) posts.findViewById(R.id.refreshLayout)).isRefreshing());
        assertTrue(texts(root(posts)).contains("Ten Words for Every Day"));
    }

    @Test
    public void failedRefreshErrorGoesOnSuccessAndAnEmptyAnswerEmptiesTheList() {
        View list = homeLoaded(startHome()).findViewById(R.id.rvHome);
        // The shared helper runs a failed, a good and an empty refresh on the home list, backed by
        // the server's homeCategories.
        failedThenGoodThenEmptyRefresh(list, server.homeCategories);
    }
}
