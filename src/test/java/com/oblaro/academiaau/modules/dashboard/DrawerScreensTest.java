/*
 * Exercises three drawer screens: the forced update prompt, password reset and feedback. Firebase
 * is initialised before each test. The reset and feedback tests first sign in through
 * SignIn.asUser as student1, which must return LoginResponseType.TRUE. Each form is first
 * submitted invalid to check the field error, then corrected and resubmitted until the activity
 * finishes. Afterwards the stored password, or the server's feedback list, shows the change.
 */
package com.oblaro.academiaau.modules.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.oblaro.academiaau.R;
import com.oblaro.academiaau.ServerRule;
import com.oblaro.academiaau.SignIn;
import com.oblaro.academiaau.helpers.enums.LoginResponseType;
import com.oblaro.academiaau.managers.SharedPrefrenceManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {
    @Rule public ServerRule server = new ServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startFirebase() {
        FirebaseApp.initializeApp(context);
    }

    private void logIn() {
        assertEquals(LoginResponseType.TRUE, SignIn.asUser(context, "student1"));
    }

    @Test
    public void forcedUpdateOffersOnlyTheStore() {
        // The "json" extra carries the update details. latestVersion must appear in the message,
        // and isForceUpdate true must hide btnLater.
        Intent intent = new Intent(context, UpdateActivity.class).putExtra("json", "{\"latestVersion\":\"2.0\",\"isForceUpdate\":true}");
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
        assertTrue(((TextView) activity.findViewById(R.id.tvUpdateMessage)).getText().toString().contains("2.0"));
        assertEquals(View.GONE, activity.findViewById(R.id.btnLater).getVisibility());
        activity.findViewById(R.id.btnUpdate).performClick();
        assertEquals("market://details?id=" + context.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void resetPasswordChangesItOnTheServer() {
        logIn();
        ResetPassword activity = Robolectric.buildActivity(ResetPassword.class).setup().get();
        ((EditText) activity.findViewById(R.id.etOldPassword)).setText("Student@123");
        ((EditText) activity.findViewById(R.id.etNewPassword)).setText("New@1234");
        ((EditText) activity.findViewById(R.id.etConfirmPassword)).setText("New@999");
        // The new and confirm passwords differ on this first submit, so the error string must
        // appear on the confirm field.
        activity.findViewById(R.id.btnSubmit).performClick();
        assertEquals(context.getString(R.string.passwords_do_not_match), ((EditText) activity.findViewById(R.id.etConfirmPassword)).getError().toString());
        ((EditText) activity.findViewById(R.id.etConfirmPassword)).setText("New@1234");
        activity.findViewById(R.id.btnSubmit).performClick();
        // The activity finishes only after the server accepts the change, so the test polls for
        // isFinishing.
        assertTrue(ServerRule.waitFor(activity::isFinishing));
        // The new password is also saved locally and read back through getPasswordFromKey.
        assertEquals("New@1234", new SharedPrefrenceManager(context).getPasswordFromKey());
    }

    @Test
    public void feedbackIsSentToTheServer() throws Exception {
        logIn();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Submitting empty feedback puts the error on the feedback field.
        activity.findViewById(R.id.btnSubmit).performClick();
        assertEquals(context.getString(R.string.please_enter_your_feedback), ((EditText) activity.findViewById(R.id.etFeedback)).getError().toString());
        ((EditText) activity.findViewById(R.id.etFeedback)).setText("Great app");
        activity.findViewById(R.id.btnSubmit).performClick();
        assertTrue(ServerRule.waitFor(activity::isFinishing));
        // Reads the server's stored feedback at the address given by the academia.server property.
        String saved = new String(new URL(System.getProperty("academia.server") + "/rest/feedback/findAll").openStream().readAllBytes());
        // The body doubles as the assertion message, so a failure shows what was saved. userId 101
        // is the signed-in student1.
        assertTrue(saved, saved.contains("\"feedback\":\"Great app\"") && saved.contains("\"userId\":101"));
    }
}
