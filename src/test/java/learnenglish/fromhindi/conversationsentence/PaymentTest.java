/*
 * Drives the premium subscription flow end to end: the tests log in, open the paid "Business
 * English" category, tap Subscribe on the payment screen, and then check the result in three
 * places. Those places are the session preferences, the server's user and order records, and the
 * My Orders screen. The helpers are called in a fixed order: login, then subscribe or openPremium,
 * then next to get the screen that opened. The status handed to nextStatus before the tap decides
 * whether a test reaches success, pending or failure. The server's user and order lists are read
 * and changed directly to set up or check each case.
 */
package learnenglish.fromhindi.conversationsentence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import backend.ApiServer;
import learnenglish.fromhindi.conversationsentence.activity.HomeActivity;
import learnenglish.fromhindi.conversationsentence.activity.MyOrdersActivity;
import learnenglish.fromhindi.conversationsentence.activity.PaymentActivity;
import learnenglish.fromhindi.conversationsentence.activity.PostActivity;

/** Subscribing from a paid category through the payment stand-in, and My Orders. */
public class PaymentTest extends AppTestBase {

    /** Opens the premium package's "Business English" from the home screen. */
    private static void openPremium(HomeActivity home) {
        View root = home.getWindow().getDecorView();
        // The home list fills in asynchronously, so clicking before the label exists would find no
        // view to tap.
        waitFor(() -> find(root, "Business English") != null);
        click(root, "Business English");
    }

    private static List<String> orders(HomeActivity home) {
        // clickMenuItem fires the navigation item directly, and next returns the MyOrdersActivity
        // it started; the texts come back in screen order, which the tests index into.
        shadowOf(home).clickMenuItem(R.id.nav_orders);
        return texts(next(home, MyOrdersActivity.class).getWindow().getDecorView());
    }

    private static PaymentActivity subscribe(HomeActivity home, String status) {
        openPremium(home);
        PaymentActivity payment = next(home, PaymentActivity.class);
        // With null, nextStatus is never called; the unpaid test relies on this to reach the
        // failure message.
        if (status != null) {
            d.f.a.d_2.nextStatus(status);
        }
        payment.findViewById(R.id.btnSubscribe).performClick();
        return payment;
    }

    private static String shown(PaymentActivity payment, String text) {
        View root = payment.getWindow().getDecorView();
        // Blocks until the message appears; returning the text only lets callers use the call as a
        // value.
        waitFor(() -> texts(root).contains(text));
        return text;
    }

    private static SharedPreferences session(Activity activity) {
        // Mode 0 is MODE_PRIVATE, and "Shared" is the same file that SignInTest's prefs reads.
        return activity.getSharedPreferences("Shared", 0);
    }

    private ApiServer.User ravi() {
        // Index 0 is taken to be the 9876543210 account; the list is read on every call, so the
        // result reflects any edits a test has made.
        return server.users.get(0);
    }

    @Test
    public void unpaidSubscribeShowsFailureAndUserStaysFree() {
        HomeActivity home = login("9876543210", "ravi123");
        assertTrue(orders(home).contains("No orders yet"));
        PaymentActivity payment = subscribe(home, null);
        shown(payment, "Your transaction is failed");
        assertEquals("0", session(payment).getString("type", ""));
        assertEquals("0", ravi().user_type);
        // A failed payment still records one order, but without a txnid, and the next assertions
        // show that My Orders does not list such an order.
        assertEquals(1, server.orders.size());
        assertNull(server.orders.get(0).txnid);
        // A fresh home screen must still send the premium tile to PaymentActivity, because the
        // user stayed at type "0".
        HomeActivity again = startHome();
        assertTrue(orders(again).contains("No orders yet"));
        openPremium(again);
        next(again, PaymentActivity.class);
    }

    @Test
    public void paidSubscriptionOpensPremiumUntilEndDateAndShowsOrders() {
        PaymentActivity payment = subscribe(login("9876543210", "ravi123"), "TXN_SUCCESS");
        HomeActivity home = next(payment, HomeActivity.class);
        // On success the payment screen finishes itself after starting HomeActivity, so Back
        // cannot return to it.
        assertTrue(payment.isFinishing());
        LocalDate today = LocalDate.now();
        SharedPreferences session = session(home);
        assertEquals("1", session.getString("type", ""));
        assertEquals(today.toString(), session.getString("start_date", ""));
        // LocalDate.plusYears clamps 29 February to 28 February, so the expected end date matches
        // that rule.
        assertEquals(today.plusYears(1).toString(), session.getString("end_date", ""));
        assertEquals(Arrays.asList("1", today.toString(), today.plusYears(1).toString()),
                Arrays.asList(ravi().user_type, ravi().start_date, ravi().end_date));
        assertTrue(server.orders.get(0).txnid.startsWith("TXN"));

        openPremium(home);
        // Now that the user is type "1" with an end date in the future, the same tile opens
        // PostActivity instead of payment.
        PostActivity posts = next(home, PostActivity.class);
        waitFor(() -> texts(posts.getWindow().getDecorView()).contains("Speaking in Meetings"));
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        // subList(1, 5) skips the first text; the dates on screen use dd-MM-yyyy, not the ISO form
        // stored in the session.
        assertEquals(Arrays.asList("Start Date", today.format(shown), "End Date", today.plusYears(1).format(shown)),
                orders(home).subList(1, 5));
    }

    @Test
    public void pendingOrUnrecordedPaymentLeavesUserFree() {
        PaymentActivity payment = subscribe(login("9876543210", "ravi123"), "PENDING");
        shown(payment, "Your transaction is pending");
        // Paid, but the server no longer knows the account and refuses to record the subscription.
        server.users.remove(ravi());
        // The second tap happens on the same screen after the pending result, this time with a
        // success status.
        d.f.a.d_2.nextStatus("TXN_SUCCESS");
        payment.findViewById(R.id.btnSubscribe).performClick();
        shown(payment, "Some error occured. Contact to our team.");
        assertEquals("0", session(payment).getString("type", ""));
        // peek leaves the queue untouched, and null proves that no screen was started on the
        // error.
        assertNull(shadowOf(payment).peekNextStartedActivity());
    }

    @Test
    public void lapsedSubscriptionAsksToPayAgain() {
        // The fields are set before login, so the login reply already carries the lapsed
        // subscription.
        ravi().user_type = "1";
        ravi().start_date = "2020-01-01";
        ravi().end_date = "2021-01-01";
        HomeActivity home = login("9876543210", "ravi123");
        List<String> orders = orders(home);
        // Labels sit at indices 1 and 3, so the start and end dates are at 2 and 4.
        assertEquals(Arrays.asList("01-01-2020", "01-01-2021"), Arrays.asList(orders.get(2), orders.get(4)));
        openPremium(home);
        // An expired end date sends the tile to payment with the same "98" extra that SignInTest
        // sees for a free user.
        assertEquals("98", next(home, PaymentActivity.class).getIntent().getStringExtra("menu"));
    }
}
