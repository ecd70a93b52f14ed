/*
 * Opens a course's attendance details from the attendance lists and checks the counts shown.
 * Before each test, the stored user 101 and period 31 select the data. openFirstCourse waits for
 * the three-row list, taps the first row and builds the details screen from the intent it started.
 * The tests cover the current month's totals, stepping one month back and forward again, and a
 * from/to range picked through the date dialogs, which switches the screen to its range layout.
 */
package com.oblaro.academiaau.modules.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.oblaro.academiaau.R;
import com.oblaro.academiaau.ServerRule;
import com.oblaro.academiaau.managers.SharedPrefrenceManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Attendance of student1 (id 101, period 31): the list the dashboard opens, then a course's details. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceDetailsActivityTest {
    @Rule public ServerRule server = new ServerRule();

    @Before
    public void logIn() {
        // The screens read these stored ids when they request data, so the ids are set before any
        // activity is created.
        SharedPrefrenceManager prefs = new SharedPrefrenceManager(RuntimeEnvironment.getApplication());
        prefs.setUserIDInSP(101);
        prefs.setPeriodIDInSP(31);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first course of the list, opened as a person taps it. */
    private AttendanceDetailsActivity openFirstCourse(AttendanceMainActivity list) {
        ListView rows = list.findViewById(R.id.lvAttendance);
        // The adapter is set only after the response arrives, so it is checked for null before its
        // three rows are counted.
        assertTrue(ServerRule.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3));
        // performItemClick fires the list's item-click listener as a tap would, using the laid-out
        // first row as the clicked view.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(AttendanceDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The details screen is built from the exact intent the tap produced, so it receives the
        // course extras the list put in.
        return Robolectric.buildActivity(AttendanceDetailsActivity.class, intent).setup().get();
    }

    private static String month(Calendar c) {
        // Formats a Calendar the way the screen's month header does: the full month name followed
        // by the four-digit year.
        return DateFormat.format("MMMM yyyy", c).toString();
    }

    @Test
    public void courseOpensThisMonthsCalendarAndTotals() {
        // MultipleAttendanceMainActivity is passed where AttendanceMainActivity is expected, so
        // the language requires it to extend that class and share its row list.
        AttendanceDetailsActivity details = openFirstCourse(Robolectric.setupActivity(MultipleAttendanceMainActivity.class));
        // The monthly figures come from a later request, so a total of "3" marks that it has
        // finished. That total is the 2 present plus the 1 absent checked below.
        assertTrue(ServerRule.waitFor(() -> text(details, R.id.tvTotalClassesValue2).equals("3")));
        assertEquals("Mathematics", text(details, R.id.tvHeaderName));
        assertEquals("Course level", text(details, R.id.tvHeaderDetails));
        // tvTotalClassesValue is a separate field from the monthly total and shows 20.
        assertEquals("20", text(details, R.id.tvTotalClassesValue));
        assertEquals("2", text(details, R.id.tvPresentValue2));
        assertEquals("1", text(details, R.id.tvAbsentValue2));
        assertEquals(month(Calendar.getInstance()), text(details, R.id.tvMonth));
    }

    @Test
    public void monthNavigationMovesOneMonthAtATime() {
        AttendanceDetailsActivity details = openFirstCourse(Robolectric.setupActivity(AttendanceMainActivity.class));
        assertTrue(ServerRule.waitFor(() -> text(details, R.id.tvTotalClassesValue2).equals("3")));
        details.findViewById(R.id.llPrevious).performClick();
        Calendar previous = Calendar.getInstance();
        // Moving back one month from the first day of the month always lands in the previous
        // calendar month, which the header must show.
        previous.set(Calendar.DAY_OF_MONTH, 1);
        previous.add(Calendar.MONTH, -1);
        assertEquals(month(previous), text(details, R.id.tvMonth));
        // the two records of the month before (29 and 32 days ago: one or both fall in it), both present
        assertTrue(ServerRule.waitFor(() -> !text(details, R.id.tvTotalClassesValue2).equals("3")));
        // Every record of that month is present, so absent is 0 and present equals the total,
        // whatever the total is.
        assertEquals("0", text(details, R.id.tvAbsentValue2));
        assertEquals(text(details, R.id.tvTotalClassesValue2), text(details, R.id.tvPresentValue2));
        // Going forward returns both the header and the totals to the current month, so one press
        // moves exactly one month.
        details.findViewById(R.id.llNext).performClick();
        assertEquals(month(Calendar.getInstance()), text(details, R.id.tvMonth));
        assertTrue(ServerRule.waitFor(() -> text(details, R.id.tvTotalClassesValue2).equals("3")));
    }

    @Test
    public void filteredRangeShowsItsTotals() {
        AttendanceMainActivity list = Robolectric.setupActivity(AttendanceMainActivity.class);
        Calendar from = Calendar.getInstance();
        // A range from 40 days ago to today takes in five records. Four are present and one is
        // absent.
        from.add(Calendar.DAY_OF_MONTH, -40);
        pick(list, R.id.tvFromDate, from);
        pick(list, R.id.tvToDate, Calendar.getInstance());
        AttendanceDetailsActivity details = openFirstCourse(list);
        // With a range chosen, the details screen shows the rl3 block and hides the monthly
        // llDetails block.
        assertEquals(View.VISIBLE, details.findViewById(R.id.rl3).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.llDetails).getVisibility());
        assertTrue(ServerRule.waitFor(() -> text(details, R.id.tvTotalClassesValue3).equals("5")));
        assertEquals("4", text(details, R.id.tvPresentValue3));
        assertEquals("1", text(details, R.id.tvAbsentValue3));
        // The percentage is 4 present out of 5, so 4 / 5 × 100 = 80.0, shown with one decimal and
        // a percent sign.
        assertEquals("80.0%", text(details, R.id.tvPresentPercentage3));
        // The range label ends with the to-date, today, formatted as dd/MM/yyyy.
        assertTrue(text(details, R.id.tvMonthRange).endsWith(DateFormat.format("dd/MM/yyyy", Calendar.getInstance()).toString()));
    }

    private static void pick(AttendanceMainActivity list, int field, Calendar date) {
        // Clicking the field opens a DatePickerDialog, which ShadowDialog.getLatestDialog then
        // returns.
        list.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, the same numbering Calendar.MONTH uses, so the
        // value passes through unchanged.
        dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the pending dialog work before the next pick or tap.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
