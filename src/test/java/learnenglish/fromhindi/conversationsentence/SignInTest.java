/*
 * Exercises the sign-in gate in front of profile, quiz, discuss and premium content, and where
 * each path lands after signing in. fromProfile and tile start from a logged-out home screen; the
 * sign-up and mobile-login helpers fill the form fields and tap the button. googleResult plays the
 * Google button's round trip by returning a chosen Intent as the activity result. Outcomes are
 * read from the next started activity, its extras, and the "Shared" preferences through prefs.
 * Seeded accounts are used for the taken mobile number (9876543210), the blocked account and the
 * registered number in forgot password.
 */
package learnenglish.fromhindi.conversationsentence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import learnenglish.fromhindi.conversationsentence.activity.ForgotActivity;
import learnenglish.fromhindi.conversationsentence.activity.HomeActivity;
import learnenglish.fromhindi.conversationsentence.activity.LoginActivity;
import learnenglish.fromhindi.conversationsentence.activity.PaymentActivity;
import learnenglish.fromhindi.conversationsentence.activity.ProfileNewActivity;
import learnenglish.fromhindi.conversationsentence.activity.QuizInstructionActivity;
import learnenglish.fromhindi.conversationsentence.activity.SignupActivity;
import learnenglish.fromhindi.conversationsentence.activity.SocialLoginActivity;

public class SignInTest extends AppTestBase {

    @Test
    public void signUpFromProfileThenLogInFromQuizCategory() {
        SocialLoginActivity social = fromProfile();
        social.findViewById(R.id.txtMobileSignUp).performClick();
        SignupActivity signup = next(social, SignupActivity.class);
        // Every sign-up uses the password "meena1", which the later mobile login repeats.
        signUp(signup, "Meena Devi", "9000011111", "meena@example.com");
        // Signing up from the profile lands on the profile screen, with the new name already
        // saved.
        next(signup, ProfileNewActivity.class);
        assertEquals("Meena Devi", prefs().getString("name", null));

        // commit writes at once, so the next home screen starts logged out.
        prefs().edit().clear().commit();
        HomeActivity home = startHome();
        click(tile(home, "Basic English Quiz"), "Basic English Quiz");
        social = next(home, SocialLoginActivity.class);
        LoginActivity login = mobileLogin(social, "9000011111", "meena1");
        QuizInstructionActivity quiz = next(login, QuizInstructionActivity.class);
        // After login the quiz tile's own destination follows with its category extra, rather than
        // the home screen.
        assertEquals("21", quiz.getIntent().getStringExtra("category"));
        assertEquals("9000011111", prefs().getString("mobile", null));
    }

    @Test
    public void signUpRefusesABadNameAndATakenMobile() {
        SocialLoginActivity social = fromProfile();
        social.findViewById(R.id.txtMobileSignUp).performClick();
        SignupActivity signup = next(social, SignupActivity.class);
        signUp(signup, "Meena 2", "9000011111", "meena@example.com");
        EditText name = signup.findViewById(R.id.etName);
        // "Meena 2" contains a digit and is refused; the error sits on the name field, which takes
        // focus, and the mobile field gets none.
        assertEquals("Enter Your Name", String.valueOf(name.getError()));
        assertTrue(name.isFocused());
        assertNull(((EditText) signup.findViewById(R.id.etMobile)).getError());

        // Ravi's seeded number is already registered, so the server refuses this sign-up.
        signUp(signup, "Meena Devi", "9876543210", "meena@example.com");
        waitForText(signup, "Already Created Account. Please Login Now.");
        assertFalse(prefs().getBoolean("IsLoggedIn", false));
    }

    @Test
    public void wrongPasswordAndBlockedAccountShowTheirMessages() {
        LoginActivity login = mobileLogin(fromProfile(), "9876543210", "wrong");
        waitForText(login, "Wrong Mobile No. Or Password.");
        type(login, R.id.etMobile, "9123456789");
        type(login, R.id.etPassword, "block123");
        login.findViewById(R.id.btnLogin).performClick();
        waitForText(login, "Your account is blocked. Contact to our team.");
        assertFalse(prefs().getBoolean("IsLoggedIn", false));
        // Both failures leave the user on the login screen, with no activity started and no
        // session saved.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void googleSignInFromDiscussReturnsToTheDiscussTab() {
        HomeActivity home = startHome();
        click(home.getWindow().getDecorView(), "Discuss");
        // The Discuss tab loads asynchronously, so the floating button may not exist yet.
        waitFor(() -> home.findViewById(R.id.fabDiscuss) != null);
        home.findViewById(R.id.fabDiscuss).performClick();
        SocialLoginActivity social = next(home, SocialLoginActivity.class);
        googleResult(social, new Intent().putExtra("email", "sunil@example.com").putExtra("name", "Sunil Rao"));
        HomeActivity back = next(social, HomeActivity.class);
        // The "from" extra carries the return point, so the home screen reopens on Discuss and
        // shows its posts.
        assertEquals("discuss", back.getIntent().getStringExtra("from"));
        waitForText(back, "How can I improve my speaking fluency?");
        assertEquals("Sunil Rao", prefs().getString("name", null));
    }

    @Test
    public void premiumPackageSignInFailsWithoutAccountThenAsksAFreeUserToPay() {
        HomeActivity home = startHome();
        click(tile(home, "Business English"), "Business English");
        SocialLoginActivity social = next(home, SocialLoginActivity.class);
        // A result without an email matches no account, so nothing starts and the user stays
        // logged out.
        googleResult(social, new Intent());
        // The failed sign-in is handled through the looper, so it has to run before anything is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(social).getNextStartedActivity());
        assertFalse(prefs().getBoolean("IsLoggedIn", false));

        googleResult(social, new Intent().putExtra("email", "ravi@example.com").putExtra("name", "Ravi"));
        PaymentActivity payment = next(social, PaymentActivity.class);
        // Ravi exists but is free, so the premium tile ends at payment with the "98" extra and his
        // userid "1" saved.
        assertEquals("98", payment.getIntent().getStringExtra("menu"));
        assertEquals("1", prefs().getString("userid", null));
    }

    @Test
    public void forgotPasswordKnowsRegisteredNumbersOnly() {
        SocialLoginActivity social = fromProfile();
        social.findViewById(R.id.txtMobileLogin).performClick();
        LoginActivity login = next(social, LoginActivity.class);
        login.findViewById(R.id.txtForgot).performClick();
        ForgotActivity forgot = next(login, ForgotActivity.class);
        type(forgot, R.id.etMobile, "9111111111");
        forgot.findViewById(R.id.btnSubmit).performClick();
        waitForText(forgot, "You are not registered with this mobile number.");
        type(forgot, R.id.etMobile, "9988776655");
        forgot.findViewById(R.id.btnSubmit).performClick();
        // A registered number swaps the verify layout for the verified one.
        waitFor(() -> forgot.findViewById(R.id.verifiedMobileLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, forgot.findViewById(R.id.verifyMobileLayout).getVisibility());
    }

    private static SocialLoginActivity fromProfile() {
        HomeActivity home = startHome();
        shadowOf(home).clickMenuItem(R.id.nav_profile);
        // Logged out, the profile menu opens SocialLoginActivity instead of the profile.
        return next(home, SocialLoginActivity.class);
    }

    private static View tile(Activity home, String name) {
        View root = home.getWindow().getDecorView();
        // Returns the whole window root, not the tile, because click searches a root for the
        // label.
        waitFor(() -> find(root, name) != null);
        return root;
    }

    private static void signUp(SignupActivity signup, String name, String mobile, String email) {
        type(signup, R.id.etName, name);
        type(signup, R.id.etMobile, mobile);
        type(signup, R.id.etEmail, email);
        type(signup, R.id.etPassword, "meena1");
        signup.findViewById(R.id.btnSignup).performClick();
    }

    private static LoginActivity mobileLogin(SocialLoginActivity social, String mobile, String password) {
        social.findViewById(R.id.txtMobileLogin).performClick();
        LoginActivity login = next(social, LoginActivity.class);
        type(login, R.id.etMobile, mobile);
        type(login, R.id.etPassword, password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    /** Taps the Google button and hands the sign-in stand-in's result back to the screen. */
    private static void googleResult(SocialLoginActivity social, Intent data) {
        social.findViewById(R.id.btnGoogle).performClick();
        // getNextStartedActivity removes the sign-in intent from the queue, and that same intent
        // is paired with the result.
        Intent signIn = shadowOf(social).getNextStartedActivity();
        shadowOf(social).receiveResult(signIn, Activity.RESULT_OK, data);
    }

    private static void waitForText(Activity activity, String text) {
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains(text));
    }

    private static SharedPreferences prefs() {
        // The same "Shared" file the app writes, so the tests see the session exactly as the
        // screens left it.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Shared", Context.MODE_PRIVATE);
    }
}
