/*
 * Robolectric tests that build the splash and home activities, drive them by clicks, back presses
 * and menu selections, and check which screen, dialog, toast or page content follows. Each test
 * sets state on the shared fake server first, such as versionCode or a user's blocked flag, and
 * only then builds the splash. The splash's version check starts only once the main looper has
 * been idled for about a second, and leaving earlier starts none. Two tests point the api.server
 * system property at a dead port or at a local page that answers with HTML, then point it back at
 * the fake server's port before pressing RETRY.
 */
package learnenglish.fromhindi.conversationsentence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupMenu;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import learnenglish.fromhindi.conversationsentence.activity.CompanyInfoActivity;
import learnenglish.fromhindi.conversationsentence.activity.HomeActivity;
import learnenglish.fromhindi.conversationsentence.activity.MyOrdersActivity;
import learnenglish.fromhindi.conversationsentence.activity.ProfileNewActivity;
import learnenglish.fromhindi.conversationsentence.activity.SocialLoginActivity;
import learnenglish.fromhindi.conversationsentence.activity.SplashActivity;

/** Start (splash, version check, update and blocked dialogs) and the home shell (tabs, banner, back, menu). */
public class StartTest extends AppTestBase {

    /**
     * Reads the texts of the content container, which the tab fragments fill, afresh on each call
     * so every wait sees the current content.
     */
    private static List<String> shown(HomeActivity home) {
        return texts(home.contentContainer);
    }

    /** Waits until the tab's fragment shows the text, and checks the home tab's rows are hidden. */
    private static void tab(HomeActivity home, int id, String text) {
        home.findViewById(id).performClick();
        waitFor(() -> shown(home).contains(text));
        assertFalse(shown(home).contains("Grammar Exam"));
    }

    /**
     * The home tab's marker text, Grammar Exam, must show before any switch, so that its absence
     * after each tab click means something.
     */
    @Test
    public void splashGoesHomeAndEachTabShowsItsScreen() {
        HomeActivity home = startHome();
        waitFor(() -> shown(home).contains("Grammar Exam"));
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.adView)).getChildCount());
        tab(home, R.id.nav_mock, "Full Mock Series");
        tab(home, R.id.nav_discuss, "How can I improve my speaking fluency?");
        tab(home, R.id.nav_notification, "New Video - Greetings in English");
        tab(home, R.id.nav_videos, "Speaking Lessons");
        // Returning home must both show the home rows again and drop Speaking Lessons from the
        // Videos tab opened last, so the wait covers showing and hiding together.
        home.findViewById(R.id.nav_home).performClick();
        waitFor(() -> shown(home).contains("Grammar Exam") && !shown(home).contains("Speaking Lessons"));
    }

    /**
     * setup() runs create, start and resume, so the version check is already scheduled when
     * dialogShown idles the looper; callers change server state before this call.
     */
    private SplashActivity splashWithDialog(String title) {
        return dialogShown(Robolectric.buildActivity(SplashActivity.class).setup().get(), title);
    }

    /**
     * Idling one second lets the splash's delayed version check run; the title then tells the
     * update dialog from the blocked one. This is used both for a fresh splash and after the same
     * one is restarted.
     */
    private static SplashActivity dialogShown(SplashActivity splash, String title) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> splash.alertDialog != null && splash.alertDialog.isShowing());
        assertEquals(title, splash.titleTextView.getText().toString());
        return splash;
    }

    @Test
    public void newerVersionAsksToUpdate() {
        // A version code of 2 on the server counts as newer than the app, so the update dialog
        // appears.
        server.versionCode = 2;
        SplashActivity splash = splashWithDialog("New Update Available");
        click(splash.dialogView, "Update App");
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Only the end of the URI is checked: the store listing for this very package.
        assertTrue(store.getDataString().endsWith("details?id=" + splash.getPackageName()));
        assertFalse(splash.alertDialog.isShowing());

        // A second, fresh splash checks the other button: Later closes the dialog, goes on to home
        // and finishes the splash.
        SplashActivity later = splashWithDialog("New Update Available");
        click(later.dialogView, "Later");
        next(later, HomeActivity.class);
        assertTrue(later.isFinishing());
    }

    @Test
    public void comingBackToTheSplashAsksAgain() {
        server.versionCode = 2;
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Pressing Update App leaves for the store; the pause-to-resume cycle below stands for
        // coming back from it.
        click(dialogShown(controller.get(), "New Update Available").dialogView, "Update App");
        // Returning to the same activity runs the check again, and with the server still at 2 the
        // dialog shows again.
        controller.pause().stop().restart().resume();
        SplashActivity splash = dialogShown(controller.get(), "New Update Available");
        // With the server at 0, the next return finds no update and goes on to home, and the
        // dialog left from the previous check must be closed by then.
        server.versionCode = 0;
        controller.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        next(splash, HomeActivity.class);
        assertFalse(splash.alertDialog.isShowing());
    }

    @Test
    public void leavingTheSplashWithinASecondChecksNothing() {
        // Pausing and stopping before the one-second idle must drop the pending check, so no
        // dialog of any kind has been shown afterwards.
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull("no version check", ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedVersionCheckOffersRetry() throws Exception {
        // Binds a free port and closes it at once, so nothing listens there and the version
        // request fails.
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // Set before the splash is built; it is changed below before RETRY, and the retry then
        // reaches the fake server, so the address is read again on retry.
        System.setProperty("api.server", "http://127.0.0.1:" + closed);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = splash.getWindow().getDecorView();
        waitFor(() -> find(root, "RETRY") != null);
        // A failed check must not move on to home or any other activity by itself.
        assertNull(shadowOf(splash).getNextStartedActivity());
        System.setProperty("api.server", "http://127.0.0.1:" + server.port());
        click(root, "RETRY");
        next(splash, HomeActivity.class);
    }

    @Test
    public void versionAnswerThatIsNoNumberOffersRetry() throws Exception {
        // Port 0 lets the system pick a free port, read back through getAddress().
        HttpServer errorPage = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        errorPage.createContext("/", exchange -> {
            // A 200 answer whose body is HTML: the request succeeds, but the answer is not a
            // version number.
            byte[] body = "<html>error</html>".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        errorPage.start();
        System.setProperty("api.server", "http://127.0.0.1:" + errorPage.getAddress().getPort());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = splash.getWindow().getDecorView();
        waitFor(() -> find(root, "RETRY") != null);
        // The page is stopped and the property switched back before RETRY, so the retry can only
        // succeed through the fake server's answer.
        errorPage.stop(0);
        System.setProperty("api.server", "http://127.0.0.1:" + server.port());
        click(root, "RETRY");
        next(splash, HomeActivity.class);
    }

    @Test
    public void blockedUserCanOnlyLeave() {
        // Logs in first so the splash has a signed-in user whose server record can then be marked
        // blocked.
        login("9876543210", "ravi123");
        server.users.stream().filter(u -> u.mobile_no.equals("9876543210")).findFirst().get().blocked = true;
        SplashActivity splash = splashWithDialog("Blocked User");
        // The blocked dialog hides its second button, so OK is the only way out.
        assertEquals(View.GONE, splash.negativeButton.getVisibility());
        click(splash.dialogView, "OK");
        // OK finishes the splash without starting any other activity, so the app simply closes.
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesAfterTheInterstitial() {
        HomeActivity home = startHome();
        // Cleared so the final check sees only entries written during these back presses.
        ShadowLog.clear();
        home.onBackPressed();
        assertEquals("Press back again to exit.", ShadowToast.getTextOfLatestToast());
        // 2.1 seconds is past the two-second window, so the next press counts as a first press
        // again: it shows the toast a second time instead of leaving.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        // 1.5 seconds is inside the window, so this third press leaves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        home.onBackPressed();
        assertTrue(home.isFinishing());
        // No entry may appear under the tag TAG while leaving.
        assertTrue(ShadowLog.getLogsForTag("TAG").isEmpty());
    }

    /** Picks the entry from the options menu the activity builds, as the overflow hands it on. */
    private static void menu(HomeActivity home, int id) {
        // The PopupMenu serves only as a source of an empty Menu for the activity to fill.
        Menu menu = new PopupMenu(home, home.bottomBar).getMenu();
        home.onCreateOptionsMenu(menu);
        // The options-panel feature id makes the platform Activity route the item to
        // onOptionsItemSelected, as a tap in the overflow would.
        home.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(id));
    }

    @Test
    public void optionsMenuOpensProfileOrdersAndCompanyPages() {
        HomeActivity home = startHome();
        menu(home, R.id.nav_profile);
        // While logged out, the profile entry opens social login with the extra menu=profile.
        assertEquals("profile", next(home, SocialLoginActivity.class).getIntent().getStringExtra("menu"));

        // The two arrays run in parallel: pages[n] holds the server page key and the title shown
        // for ids[n].
        String[][] pages = {{"about", "About Us"}, {"privacy", "Privacy Policy"}, {"terms", "Terms & Conditions"}};
        int[] ids = {R.id.nav_about, R.id.nav_privacy, R.id.nav_terms};
        for (int n = 0; n < ids.length; n++) {
            menu(home, ids[n]);
            CompanyInfoActivity page = next(home, CompanyInfoActivity.class);
            assertTrue(texts(page.getWindow().getDecorView()).contains(pages[n][1]));
            // The page body arrives after the activity opens, so the test waits for the WebView's
            // last loadDataWithBaseURL and then compares it with the HTML the server holds under
            // that key.
            waitFor(() -> shadowOf(page.webView).getLastLoadDataWithBaseURL() != null);
            assertEquals(server.pages.get(pages[n][0]), shadowOf(page.webView).getLastLoadDataWithBaseURL().data);
        }

        // After login the same profile entry opens the profile page instead, and orders shows its
        // empty-state text.
        HomeActivity loggedIn = login("9876543210", "ravi123");
        menu(loggedIn, R.id.nav_profile);
        next(loggedIn, ProfileNewActivity.class);
        menu(loggedIn, R.id.nav_orders);
        MyOrdersActivity orders = next(loggedIn, MyOrdersActivity.class);
        assertTrue(texts(orders.getWindow().getDecorView()).contains("No orders yet"));
    }
}
