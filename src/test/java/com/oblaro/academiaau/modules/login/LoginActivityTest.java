/*
 * Tests the login screen and the sign-in chain behind it against canned server answers. Screen
 * tests start LoginActivity and wait for its start-up requests to finish, then type credentials or
 * tap buttons and read the resulting field error, alert or toast. Chain tests call SignIn or
 * LoginManager directly and check what was written to the preferences. On the screen, a right
 * password or a known Google account leads to the licence-expired alert, so the successful path is
 * checked through the direct calls.
 */
package com.oblaro.academiaau.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.FirebaseApp;
import com.oblaro.academiaau.R;
import com.oblaro.academiaau.ServerRule;
import com.oblaro.academiaau.SignIn;
import com.oblaro.academiaau.fastnetworking.LoginManager;
import com.oblaro.academiaau.helpers.enums.LoginResponseType;
import com.oblaro.academiaau.managers.SharedPrefrenceManager;
import com.oblaro.academiaau.managers.TranslationManager;
import com.oblaro.academiaau.modules.newdashboard.NewDashboardActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule public ServerRule server = new ServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    /** Robolectric runs no content provider, so Firebase's init provider does not start it. */
    @Before
    public void startFirebase() {
        FirebaseApp.initializeApp(context);
    }

    /** Starts the launcher screen and waits until its start-up requests have answered. */
    private LoginActivity start() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Start-up counts as done only when both the Google button is shown and the version text
        // is filled.
        assertTrue(ServerRule.waitFor(() -> activity.findViewById(R.id.btnGoogle).getVisibility() == View.VISIBLE
                && field(activity, R.id.tvAppVersion).length() > 0));
        return activity;
    }

    private static String field(LoginActivity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    private static void logIn(LoginActivity activity, String user, String password) {
        ((EditText) activity.findViewById(R.id.etUsername)).setText(user);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
        // The fields are filled before the click, because the login button reads them.
        activity.findViewById(R.id.btnLogin).performClick();
    }

    private String alertAfterLogin(LoginActivity activity) {
        // The wait's result is not asserted. The message is read from the latest alert, and
        // String.valueOf turns it into text.
        ServerRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    @Test
    public void emptyUserNameOrPasswordShowsTheFieldError() {
        LoginActivity activity = start();
        // An empty name is flagged before the password is checked. The second attempt fills the
        // name, so only the password error can appear.
        logIn(activity, "", "x");
        assertEquals("Please Enter User Name", ((EditText) activity.findViewById(R.id.etUsername)).getError().toString());
        logIn(activity, "student1", "");
        assertEquals("Please Enter Password", ((EditText) activity.findViewById(R.id.etPassword)).getError().toString());
    }

    @Test
    public void wrongPasswordShowsWrongCredentials() {
        LoginActivity activity = start();
        logIn(activity, "student1", "Wrong@123");
        assertEquals(context.getString(R.string.wrong_credentials), alertAfterLogin(activity));
        // A wrong password starts no next activity, so the user stays on the login screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rightPasswordIsRefusedWithTheLicenceAlertAndStays() {
        LoginActivity activity = start();
        logIn(activity, "student1", "Student@123");
        assertEquals(context.getString(R.string.application_license_expired), alertAfterLogin(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // A refusal leaves the stored login status false.
        assertFalse(new SharedPrefrenceManager(context).getUserLoginStatusFromKey());
    }

    @Test
    public void theChainBehindTheCheckSignsTheStudentIn() {
        // The direct chain stores the login status, user 101, the date format key and the
        // translated notification label.
        assertEquals(LoginResponseType.TRUE, SignIn.asUser(context, "student1"));
        SharedPrefrenceManager prefs = new SharedPrefrenceManager(context);
        assertTrue(prefs.getUserLoginStatusFromKey());
        assertEquals(101, prefs.getUserIDFromKey());
        assertEquals("DMY_SLASH", prefs.getDateFormatFromKey());
        assertEquals("Notices", new TranslationManager(context).getNotificationKey());
    }

    @Test
    public void eyeButtonTogglesThePassword() {
        LoginActivity activity = start();
        EditText password = activity.findViewById(R.id.etPassword);
        // The first click shows the password by removing the transformation method. The second
        // click masks it again.
        activity.findViewById(R.id.ivHideShowPassword).performClick();
        assertNull(password.getTransformationMethod());
        activity.findViewById(R.id.ivHideShowPassword).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void forgotPasswordWarnsOnEmptyNameAndShowsTheServersAnswer() {
        LoginActivity activity = start();
        activity.findViewById(R.id.btnForgotPassword).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Send with an empty name is refused with a toast before any request is made.
        dialog.findViewById(R.id.btnSend).performClick();
        assertEquals(context.getString(R.string.please_enter_the_username), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.etUsername)).setText("student1");
        dialog.findViewById(R.id.btnSend).performClick();
        // The success toast joins two string resources with ": ".
        String sent = context.getString(R.string.login_details_sent) + ": " + context.getString(R.string.please_check_your_registered_email);
        ServerRule.waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(sent, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void googleSignInOfAKnownAccountIsRefusedWithTheLicenceAlert() {
        LoginActivity activity = start();
        activity.findViewById(R.id.btnGoogle).performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        // The Google button starts the sign-in hub activity. Its result is fed back with a
        // signed-in account extra.
        assertTrue(signIn.getComponent().getClassName().endsWith("SignInHubActivity"));
        GoogleSignInAccount account = GoogleSignInAccount.fromAccount(new Account("asha.rao@campus.example", "com.google"));
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        assertEquals(context.getString(R.string.application_license_expired), alertAfterLogin(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loggedInUserGoesStraightToTheDashboard() {
        // With the login status already stored, the screen opens the dashboard and finishes
        // without waiting for any request.
        new SharedPrefrenceManager(context).setUserLoginStatusInSP(true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(NewDashboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void parentLoginTakesTheFirstChild() {
        // Parent sign-in sets the parent flag and stores the parent's name. It takes user id 102,
        // the first child, as the active user.
        assertEquals(LoginResponseType.TRUE, SignIn.asUser(context, "parent1"));
        SharedPrefrenceManager prefs = new SharedPrefrenceManager(context);
        assertTrue(prefs.getIsParentStatusFromKey());
        assertEquals(102, prefs.getUserIDFromKey());
        assertEquals("Ravi Mehta", prefs.getParentNameFromKey());
    }

    @Test
    public void googleLoginRefusesAnUnknownAccountAndRunsTheChainBehindTheCheck() {
        AtomicReference<LoginResponseType> result = new AtomicReference<>();
        // The form body names an unknown account, so the result is FALSE and no login status is
        // stored.
        new LoginManager(context).googleSignIn("username=nobody%40campus.example&password=&grant_type=password&portal_code=SSO_GOOGLE&googleAccessToken=code", result::set);
        ServerRule.waitFor(() -> result.get() != null);
        assertEquals(LoginResponseType.FALSE, result.get());
        assertFalse(new SharedPrefrenceManager(context).getUserLoginStatusFromKey());
        // signing in through SignIn.withGoogle instead returns TRUE and sets the Google login
        // flag.
        assertEquals(LoginResponseType.TRUE, SignIn.withGoogle(context, "student1", "asha.rao@campus.example"));
        assertTrue(new SharedPrefrenceManager(context).getUserGLoginStatusFromKey());
    }
}
