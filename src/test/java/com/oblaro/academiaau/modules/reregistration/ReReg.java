package com.oblaro.academiaau.modules.reregistration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import com.oblaro.academiaau.SignIn;
import com.oblaro.academiaau.helpers.enums.LoginResponseType;
import com.oblaro.academiaau.managers.SharedPrefrenceManager;
import com.oblaro.academiaau.utils.ProjectUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.time.Duration;

/** Shared steps of the re-registration tests: student1's login as the login chain stores it, waiting, answering. */
public class ReReg {
    public static SharedPrefrenceManager logIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(LoginResponseType.TRUE, SignIn.asUser(context, "student1"));
        SharedPrefrenceManager prefs = new SharedPrefrenceManager(context);
        prefs.setUserIDInSP(101);
        prefs.setPersonIDInSP(1101);
        return prefs;
    }

    /** Waits until no request is in flight and its answer has been handled. */
    public static void settle() throws InterruptedException {
        for (int quiet = 0, i = 0; quiet < 3 && i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            boolean idle = ProjectUtils.getSessionTimeout().dispatcher().runningCallsCount() == 0;
            quiet = idle ? quiet + 1 : 0;
            if (!idle) Thread.sleep(20);
        }
    }

    public static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the positive button of the dialog on screen. */
    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen the activity started last, with the intent it was given. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(String.valueOf(intent), intent != null && type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** What the stand-in kept of the create posts. */
    public static JSONArray created() throws Exception {
        String body = new String(new URL(System.getProperty("academia.server") + "/rest/gradePaymentTermsResource/created").openStream().readAllBytes());
        return new JSONObject(body).getJSONArray("whatever");
    }
}
