/*
 * Tests the personal information screen: the details shown for a student, a pull-to-refresh that
 * reloads the name for a parent, and the floating buttons that open the personal and contact
 * detail screens. Each test logs in before building the activity. rows joins the toString of every
 * list item, so a test can search the whole list for one value.
 */
package com.oblaro.academiaau.modules.userprofile.profileinformation.personaldetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.oblaro.academiaau.R;
import com.oblaro.academiaau.ServerRule;
import com.oblaro.academiaau.managers.SharedPrefrenceManager;
import com.oblaro.academiaau.modules.userprofile.UserInfoActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersonalInformationActivityTest {
    @Rule public ServerRule server = new ServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Items are joined with no separator. This works for contains checks but not for counting
     * rows.
     */
    private static String rows(Activity screen) {
        ListView list = screen.findViewById(R.id.lvRecords);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.append(list.getAdapter().getItem(i));
        return rows.toString();
    }

    @Test
    public void showsTheStoredDetails() {
        UserInfoActivityTest.logIn(context, "student1", "Student@123", 9385);
        Activity activity = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        assertEquals("Asha K Rao", text(activity, R.id.tvStudentName));
        assertEquals("STU101", text(activity, R.id.tvStudentId));
        assertEquals("asha.rao@campus.example", text(activity, R.id.tvEmailId));
        assertEquals("Female", text(activity, R.id.tvGender));
        assertEquals("1-5550101", text(activity, R.id.tvMobileNumber));
        // For this student the first contact row is hidden, and so is the edit button below.
        assertEquals(View.GONE, activity.findViewById(R.id.llContact1).getVisibility());
        assertEquals("O+", text(activity, R.id.tvBloodGroup));
        assertEquals(View.GONE, activity.findViewById(R.id.fabEdit).getVisibility());
    }

    @Test
    public void pullToRefreshReloadsTheSiblingsForAParent() throws Exception {
        UserInfoActivityTest.logIn(context, "parent1", "Parent@123");
        SharedPrefrenceManager prefs = new SharedPrefrenceManager(context);
        // Saves the real first name before overwriting it in the shared preferences. A refresh
        // that restores it then shows the name came back from the server.
        String name = prefs.getUserFirstNameFromKey();
        prefs.setUserFirstNameInSP("Someone");
        Activity activity = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        // Checked straight after setup, so the screen shows the stored name without waiting for
        // the server.
        assertTrue(text(activity, R.id.tvStudentName).startsWith("Someone "));
        UserInfoActivityTest.pull(activity.findViewById(R.id.swipeContainer));
        // After the pull, the name must again start with the saved first name, which proves the
        // refresh rewrote it.
        assertTrue(ServerRule.waitFor(() -> text(activity, R.id.tvStudentName).startsWith(name + " ")));
        // The refresh indicator must be stopped once the reload finishes.
        assertTrue(!((SwipeRefreshLayout) activity.findViewById(R.id.swipeContainer)).isRefreshing());
    }

    @Test
    public void fabMenuOpensPersonalAndContactDetails() {
        UserInfoActivityTest.logIn(context, "student1", "Student@123", 10428, 10432, 10433);
        Activity activity = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        // For this login the bank details button stays hidden, while the personal and contact
        // buttons work.
        assertEquals(View.GONE, activity.findViewById(R.id.fabBankDetails).getVisibility());
        // Each row holds the button to click, the screen it must start, and a text that screen's
        // list must contain.
        Object[][] fabs = {{R.id.fabPersonalDetails, MyPersonalDetailsActivity.class, "Female"},
                {R.id.fabContactDetails, MyContactDetailsActivity.class, "asha.rao@campus.example"}};
        for (Object[] fab : fabs) {
            activity.findViewById((Integer) fab[0]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) fab[1]).getName(), intent.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) fab[1], intent).setup().get();
            // The joined rows serve as the failure message, so a failing check shows what the list
            // held.
            assertTrue(rows(screen), rows(screen).contains((String) fab[2]));
        }
    }
}
