/*
 * Holds steps shared by the request tests. logIn signs in as student1 through SignIn and then
 * writes the user id and location the screens read. request builds the intent extras the transfer
 * detail screens expect. start runs an activity through its full setup. text reads a TextView by
 * id.
 */
package com.oblaro.academiaau.modules.myrequest;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.oblaro.academiaau.SignIn;
import com.oblaro.academiaau.helpers.enums.LoginResponseType;
import com.oblaro.academiaau.managers.SharedPrefrenceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the requests tests: student1's login as the login chain stores it, and starting screens. */
public class Requests {
    public static void logIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The sign-in result is asserted so a failed login stops the test here, before any screen
        // loads with missing credentials.
        assertEquals(LoginResponseType.TRUE, SignIn.asUser(context, "student1"));
        SharedPrefrenceManager prefs = new SharedPrefrenceManager(context);
        // The user id and location are written after sign-in, so these values are what the screens
        // see, whatever sign-in stored.
        prefs.setUserIDInSP(101);
        prefs.setAcademyLocationIDInSP(11);
    }

    /** The intent MyRequestMainActivity sends to a transfer screen. */
    public static Intent request(Class<?> screen, String id, String code, String status, String assignedTo) {
        // The extra keys must match the ones the detail screens read. The list test checks that
        // rows launch with these same keys.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("requestId", id).putExtra("requestCode", code)
                .putExtra("status", status).putExtra("assignedTo", assignedTo);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() moves the activity through create, start and resume, so its loads are already
        // running when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
