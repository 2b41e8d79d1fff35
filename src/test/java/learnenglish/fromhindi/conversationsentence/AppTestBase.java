/*
 * Shared base for the app's end-to-end tests under Robolectric. Each test gets a fresh ApiServer
 * on its own port. Helpers start screens the way the app does, follow intents from one activity to
 * the next, read shown texts, click by text and pull lists to refresh. waitFor drives the paused
 * main looper while background requests finish, so every helper that expects the screen to change
 * goes through it.
 */
package learnenglish.fromhindi.conversationsentence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import backend.ApiServer;
import learnenglish.fromhindi.conversationsentence.activity.HomeActivity;
import learnenglish.fromhindi.conversationsentence.activity.LoginActivity;
import learnenglish.fromhindi.conversationsentence.activity.SplashActivity;

/** Starts the server stand-in on a free port for each test and drives the app's screens as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ApiServer server;

    @Before
    public void startServer() {
        // Port 0 lets the system pick a free port, read back through server.port(), so tests never
        // clash over a fixed port.
        server = ApiServer.start(0);
        // The app builds its request addresses from this property, so every request in the test
        // goes to this server.
        System.setProperty("api.server", "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        // Cleared before the server stops, so a later test never inherits this port.
        System.clearProperty("api.server");
        server.stop();
    }

    /** Idles the main looper until the condition holds, for ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) {
        // 500 rounds with a 20 ms sleep give the ten seconds; each round first runs what finished
        // background work has posted to the main looper, then tests the condition.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("the screen did not change in time");
    }

    /**
     * Waits for the activity's newest started intent to name one of the app's screens (a sign-in or viewer intent
     * names none), checks its class and starts it as the system would.
     */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // peek leaves the intent queued; a component-less intent at the front keeps this waiting,
        // so such intents must be read with getNextStartedActivity instead.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null
                && shadowOf(from).peekNextStartedActivity().getComponent() != null);
        // Taken off the queue here, so the next call sees only later intents.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, as the system would after startActivity.
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the launcher through its version check to the home screen. */
    public static HomeActivity startHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper clock by one second, so the launcher's queued work for that
        // span runs before its intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return next(splash, HomeActivity.class);
    }

    /** Logs in with the mobile login screen, opened as the profile entry opens it, and comes back home. */
    public static HomeActivity login(String mobile, String password) {
        HomeActivity home = startHome();
        // Opening the profile while logged out leads to the social login screen, whose mobile
        // login link opens LoginActivity.
        shadowOf(home).clickMenuItem(R.id.nav_profile);
        Activity social = next(home, learnenglish.fromhindi.conversationsentence.activity.SocialLoginActivity.class);
        social.findViewById(R.id.txtMobileLogin).performClick();
        LoginActivity login = next(social, LoginActivity.class);
        type(login, R.id.etMobile, mobile);
        type(login, R.id.etPassword, password);
        login.findViewById(R.id.btnLogin).performClick();
        // A successful login opens the profile screen; waiting for it is the sign that the session
        // is saved.
        next(login, learnenglish.fromhindi.conversationsentence.activity.ProfileNewActivity.class);
        // A fresh home screen is built so it reads the saved session from the start.
        return startHome();
    }

    /**
     * setText goes straight to the field: no key events are sent, but text watchers still fire.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // GONE and INVISIBLE views drop their whole subtree, so hidden rows and hidden error texts
        // are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty TextViews are skipped; EditTexts count, so typed input shows up in the result.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The resource id of the mark drawn at the option's end, or 0 for none. */
    public static int mark(TextView option) {
        // Index 2 is the right-hand drawable, which is the end in a left-to-right layout; the id
        // is the one Robolectric recorded when the drawable was loaded.
        Drawable end = option.getCompoundDrawables()[2];
        return end == null ? 0 : shadowOf(end).getCreatedFromResId();
    }

    /** Clicks the shown view whose text is the given one. */
    public static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags down on the pull-to-refresh layout holding the list as a finger would and waits for the reload to end. */
    public static void pull(View list) {
        // The list's parent must be the SwipeRefreshLayout, as the cast below requires.
        View layout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        // All three events share one timestamp; the drag from y 5 to 400 at x 20 is long enough to
        // start a refresh. If no refresh starts, the wait below returns at once.
        for (int[] m : new int[][] {{MotionEvent.ACTION_DOWN, 5}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], 20f, m[1], 0));
        }
        waitFor(() -> !((SwipeRefreshLayout) layout).isRefreshing());
    }

    /** The error text that a list screen shows beside its pull-to-refresh layout. */
    public static View errorBeside(View list) {
        // The list's grandparent holds both the refresh layout and this error text.
        return ((View) list.getParent().getParent()).findViewById(R.id.errorTextView);
    }

    /**
     * Pulls the list three times: with the server down its error text shows, with the server back the error goes,
     * and once the server's data is emptied the old rows go too.
     */
    public void failedThenGoodThenEmptyRefresh(View list, List<?> data) {
        serverDown(true);
        pull(list);
        View error = errorBeside(list);
        assertEquals(View.VISIBLE, error.getVisibility());
        serverDown(false);
        pull(list);
        assertEquals(View.GONE, error.getVisibility());
        // The caller passes the server's own list, so clearing it empties what the next reload
        // returns.
        data.clear();
        pull(list);
        assertEquals(List.of(), texts(list));
    }

    /** Sends the app's requests to a closed port, or back to the server stand-in. */
    public void serverDown(boolean down) {
        // Port 1 on loopback has no server here, so requests fail to connect and the app takes its
        // error path.
        System.setProperty("api.server", "http://127.0.0.1:" + (down ? 1 : server.port()));
    }

    /** The shown TextView with the given text, or null; a row's own click target is its nearest clickable parent. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View target = view;
            // Climbs to the nearest clickable ancestor, because a row's listener may sit on the
            // row and not on the text; with none, the text view itself is returned.
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            return target.isClickable() ? target : view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Depth-first, so the first match in layout order wins when several views show the
                // same text.
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
