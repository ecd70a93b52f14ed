/*
 * Checks the course list screen for one user under Robolectric, with a screen size set by the
 * qualifier. open writes the values login would store into shared preferences and then builds the
 * activity, so every test calls it first. The helpers poll with ServerRule.waitFor until
 * asynchronous loads reach the views. The filter tests click the filter icon and capture the
 * intent it launches. They build CourseFilterDialog from that intent and hand its result back
 * through receiveResult, which is the only way the list learns of a new choice.
 */
package com.oblaro.academiaau.modules.mycourses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblaro.academiaau.R;
import com.oblaro.academiaau.ServerRule;
import com.oblaro.academiaau.helpers.objects.ScopedStorageHelper;
import com.oblaro.academiaau.managers.SharedPrefrenceManager;
import com.oblaro.academiaau.modules.exam.models.ExamResultDto;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** My courses as the dashboard's tile opens it, for student1 (id 101, a school: Grade 8, 2024-25 A, Term 1). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MyCoursesListActivityTest {
    /**
     * A new rule for each test; the tests wrap each ServerRule.waitFor in assertTrue, so a
     * condition that never becomes true fails the test rather than hanging.
     */
    @Rule public ServerRule server = new ServerRule();

    /** Stores what the login chain stores for the student, with the given module permissions; opens my courses. */
    private static MyCoursesListActivity open(int userId, Integer... permissions) {
        // Preferences are written before the activity is built, because the screen reads them
        // while it is being created.
        SharedPrefrenceManager prefs = new SharedPrefrenceManager(RuntimeEnvironment.getApplication());
        prefs.setUserIDInSP(userId);
        prefs.setAcademyLocationIDInSP(11);
        prefs.setAcademyTypeInSP("School");
        prefs.setProgramIDInSP(21);
        prefs.setBatchIDInSP(51);
        prefs.setPeriodIDInSP(31);
        // The program and batch labels the first test expects are the names in this result object,
        // so changing them here means changing those assertions too.
        prefs.setExamResultDto("exam_result", new ExamResultDto("Grade 8", 21, "2024-25 A", "2024-25 A", 51, "Term 1", "Term 1", 31));
        // With no varargs the permission list is empty, which keeps the filter icon visible and
        // the floating menu gone. The proof-of-registration test passes 10639 and expects the
        // opposite.
        prefs.setModulePermissionList("module_permission", new ArrayList<>(Arrays.asList(permissions)));
        // setup() runs create, start and resume, so the screen's loads have started before any
        // test begins polling.
        return Robolectric.buildActivity(MyCoursesListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCoursesListActivity.class)).setup().get();
    }

    /**
     * Returns the list once it holds exactly count rows; callers use getChildAt straight after, so
     * those rows must already be laid out.
     */
    private static RecyclerView courses(Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // getChildCount counts only rows that are attached to the layout. The adapter can report
        // its items before layout runs, so both counts have to match before rows are read.
        assertTrue(ServerRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count));
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window from its decor view, so the first view in the hierarchy with the
     * given id is the one read.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Clicks the filter icon and opens the dialog with the intent the screen launched. */
    private static CourseFilterDialog filter(MyCoursesListActivity list, Intent[] launched) {
        list.findViewById(R.id.ivFilter).performClick();
        launched[0] = shadowOf(list).getNextStartedActivityForResult().intent;
        CourseFilterDialog dialog = Robolectric.buildActivity(CourseFilterDialog.class, launched[0]).setup().get();
        // The spinners fill in a chain of program, then batch, then period, so the period showing
        // Term 1 marks the end of the initial load.
        assertTrue(ServerRule.waitFor(() -> "Term 1".equals(selected(dialog, R.id.spnPeriod))));
        return dialog;
    }

    /**
     * Returns the display name of a spinner's selected item, or null when nothing is selected.
     */
    private static String selected(Activity dialog, int spinner) {
        Object item = ((Spinner) dialog.findViewById(spinner)).getSelectedItem();
        // The greedy pattern keeps the text between the last "Name=" that is followed by a comma
        // and that comma. For example, "x, programName=Grade 8, id=21" gives "Grade 8". If nothing
        // matches, replaceAll returns the whole toString unchanged.
        return item == null ? null : item.toString().replaceAll(".*Name=([^,]*),.*", "$1");
    }

    @Test
    public void showsTheCurrentProgramBatchAndItsCourses() {
        // No permissions are passed, so this checks the default layout: filter icon shown,
        // floating menu gone, period row hidden.
        MyCoursesListActivity activity = open(101);
        RecyclerView list = courses(activity, 3);
        assertEquals("Grade 8", text(activity, R.id.tvProgramName));
        assertEquals("2024-25 A", text(activity, R.id.tvBatch));
        assertEquals(View.GONE, activity.findViewById(R.id.llPeriod).getVisibility());
        assertEquals("Mathematics", text(list.getChildAt(0), R.id.tvCourseName));
        // The course code row shows the code followed by a parenthesised part, as in "MAT801 (A)".
        assertEquals("MAT801 (A)", text(list.getChildAt(0), R.id.tvCourseCode));
        assertEquals("English", text(list.getChildAt(2), R.id.tvCourseName));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivFilter).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fabMenu).getVisibility());
    }

    @Test
    public void filterFollowsProgramBatchPeriodAndApplyShowsThatPeriodsCourses() {
        MyCoursesListActivity activity = open(101);
        courses(activity, 3);
        Intent[] launched = new Intent[1];
        CourseFilterDialog dialog = filter(activity, launched);
        assertEquals("Grade 8", selected(dialog, R.id.spnProgram));
        assertEquals("2024-25 A", selected(dialog, R.id.spnBatch));
        ((Spinner) dialog.findViewById(R.id.spnProgram)).setSelection(0, false);
        assertTrue(ServerRule.waitFor(() -> "Term 3".equals(selected(dialog, R.id.spnPeriod))));
        assertEquals("2023-24 A", selected(dialog, R.id.spnBatch));
        dialog.findViewById(R.id.btnApply).performClick();
        // Apply finishes the dialog with a result. Robolectric does not deliver that result by
        // itself, so the next line passes the dialog's result intent to the list together with the
        // original request intent.
        assertTrue(dialog.isFinishing());
        shadowOf(activity).receiveResult(launched[0], Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        // The list reloads for the chosen program and batch and now holds two courses instead of
        // three.
        RecyclerView list = courses(activity, 2);
        assertEquals("Grade 7", text(activity, R.id.tvProgramName));
        assertEquals("2023-24 A", text(activity, R.id.tvBatch));
        assertEquals("History", text(list.getChildAt(1), R.id.tvCourseName));
    }

    @Test
    public void resetRestoresTheChoiceAndCloseKeepsTheList() {
        MyCoursesListActivity activity = open(101);
        courses(activity, 3);
        Intent[] launched = new Intent[1];
        CourseFilterDialog dialog = filter(activity, launched);
        ((Spinner) dialog.findViewById(R.id.spnProgram)).setSelection(0, false);
        assertTrue(ServerRule.waitFor(() -> "Term 3".equals(selected(dialog, R.id.spnPeriod))));
        // Reset puts back the stored choice. The period is polled because it refills after the
        // program and batch spinners change.
        dialog.findViewById(R.id.btnReset).performClick();
        assertTrue(ServerRule.waitFor(() -> "Term 1".equals(selected(dialog, R.id.spnPeriod))));
        assertEquals("Grade 8", selected(dialog, R.id.spnProgram));
        assertEquals("2024-25 A", selected(dialog, R.id.spnBatch));
        // Close finishes with RESULT_CANCELED and no data. Delivering that to the list must leave
        // the original three courses and the header unchanged.
        dialog.findViewById(R.id.ivClose).performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
        shadowOf(activity).receiveResult(launched[0], Activity.RESULT_CANCELED, null);
        assertEquals("Science", text(courses(activity, 3).getChildAt(1), R.id.tvCourseName));
        assertEquals("Grade 8", text(activity, R.id.tvProgramName));
    }

    @Test
    public void proofOfRegistrationDownloadsAPdfThatOpens() throws Exception {
        // Permission 10639 swaps the controls: the floating menu appears and the filter icon goes.
        MyCoursesListActivity activity = open(101, 10639);
        courses(activity, 3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fabMenu).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ivFilter).getVisibility());
        activity.findViewById(R.id.fabProofOfRegistration).performClick();
        // The PDF is downloaded asynchronously. peekNextStartedActivity waits without consuming
        // the intent, and getNextStartedActivity then takes it.
        assertTrue(ServerRule.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The download goes to the app-specific "myCourses" directory under a fixed file name.
        // Reading its first bytes for the standard "%PDF-" header shows a real PDF was written,
        // not an empty file.
        File pdf = new File(ScopedStorageHelper.getAppSpecificAlbumStorageDir(activity, "myCourses"), "proof_of_registration.pdf");
        assertTrue(new String(Files.readAllBytes(pdf.toPath())).startsWith("%PDF-"));
    }

    @Test
    public void noProgramsGiveTheEmptyState() {
        // User 102 has no programs, so the empty state appears and the list is set to INVISIBLE
        // rather than GONE.
        MyCoursesListActivity activity = open(102);
        assertTrue(ServerRule.waitFor(() -> activity.findViewById(R.id.superStateView).getVisibility() == View.VISIBLE));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.recyclerView).getVisibility());
    }
}
