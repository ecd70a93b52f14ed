/*
 * Checks NewDashboardActivity for a student and a parent. login writes the values login would
 * store, and the activity reads them when it is built by open, so login comes first.
 * studentDashboard waits until every card has its data, so the tests can read labels without
 * polling. Navigation is checked through started, which polls for and consumes the next launched
 * intent. Because each call takes one intent, each click must be followed by exactly one started
 * or assertOpens.
 */
package com.oblaro.academiaau.modules.newdashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.oblaro.academiaau.R;
import com.oblaro.academiaau.ServerRule;
import com.oblaro.academiaau.databinding.DashboardActivityBinding;
import com.oblaro.academiaau.managers.SharedPrefrenceManager;
import com.oblaro.academiaau.modules.assignments.AssignmentMainActivity;
import com.oblaro.academiaau.modules.attendance.MultipleAttendanceMainActivity;
import com.oblaro.academiaau.modules.dashboard.FeedbackActivity;
import com.oblaro.academiaau.modules.dashboard.ResetPassword;
import com.oblaro.academiaau.modules.dashboard.UpdateActivity;
import com.oblaro.academiaau.modules.event.EventsActivity;
import com.oblaro.academiaau.modules.exam.ExamMainActivity;
import com.oblaro.academiaau.modules.fees.FeesMainActivity;
import com.oblaro.academiaau.modules.login.LoginActivity;
import com.oblaro.academiaau.modules.myrequest.main.MyRequestMainActivity;
import com.oblaro.academiaau.modules.notification.NotificationListActivity;
import com.oblaro.academiaau.modules.timetable.TimeTableViewTypeActivity;
import com.oblaro.academiaau.modules.userprofile.UserInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Date;

import stubs.server.AcademiaServer;

/** NewDashboardActivity after login, for student1 (user 101) and parent1 (children 102, 103) on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewDashboardActivityTest {
    @Rule public ServerRule server = new ServerRule();

    /**
     * All helpers and tests share one preferences object over the application context, so values a
     * test writes are the ones the activity reads.
     */
    private final SharedPrefrenceManager prefs = new SharedPrefrenceManager(RuntimeEnvironment.getApplication());

    /** What the login chain stores for a student (ids of the stand-in's users). */
    private void login(String user, int userId, int personId, int admissionId, String first, String middle, String last) {
        prefs.setUserNameInSP(user);
        prefs.setUserLoginStatusInSP(true);
        prefs.setUserIDInSP(userId);
        prefs.setPersonIDInSP(personId);
        prefs.setAdmissionIDInSP(admissionId);
        prefs.setAdmissionIDsInSP(String.valueOf(admissionId));
        prefs.setPeriodIDInSP(31);
        prefs.setBatchIDInSP(51);
        prefs.setAcademyLocationIDInSP(11);
        prefs.setAcademyLocationNameInSP("Main Campus");
        prefs.setUserFirstNameInSP(first);
        prefs.setUserMiddleNameInSP(middle);
        prefs.setUserLastNameInSP(last);
        prefs.setVersionInSP("1.0");
        prefs.setAcademyTypeInSP("School");
    }

    /**
     * A parent logs in as child 102 and also stores the parent's own person and user ids and name,
     * which turn on the parent behaviour.
     */
    private void loginParent() {
        login("parent1", 102, 1102, 5102, "Kiran", "", "Mehta");
        prefs.setIsParentStatusInSP(true);
        prefs.setParentPersonIDInSP(2201);
        prefs.setParentUserIDInSP(201);
        prefs.setParentNameInSP("Ravi Mehta");
    }

    private NewDashboardActivity open() {
        return Robolectric.buildActivity(NewDashboardActivity.class).setup().get();
    }

    /** student1's dashboard once every card it may show has its data. */
    private NewDashboardActivity studentDashboard() {
        login("student1", 101, 1101, 5101, "Asha", "K", "Rao");
        NewDashboardActivity a = open();
        DashboardActivityBinding b = a.getBinding();
        assertTrue(ServerRule.waitFor(() -> b.viewFees.rvFees.getAdapter() != null && b.viewAttendance.rvAttendance.getAdapter() != null
                && b.viewTimetable.lvTimetable.getAdapter() != null && b.viewExam.llExamResult.getVisibility() == View.VISIBLE
                && b.viewAssignmentVertical.tvDueAssignmentVer.getText().length() > 0 && b.viewToolbar.tvUnreadCount.getVisibility() == View.VISIBLE));
        return a;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * A one-slot array holds the intent because the lambda can only capture effectively final
     * locals. Each poll also consumes the intent, so the one found is returned.
     */
    private static Intent started(NewDashboardActivity a) {
        Intent[] intent = new Intent[1];
        assertTrue(ServerRule.waitFor(() -> (intent[0] = shadowOf(a).getNextStartedActivity()) != null));
        return intent[0];
    }

    private static void assertOpens(NewDashboardActivity a, Class<?> screen) {
        assertEquals(screen.getName(), started(a).getComponent().getClassName());
    }

    /**
     * performIdentifierAction runs the navigation menu's handler just as a tap on that item would.
     */
    private static void drawer(NewDashboardActivity a, int item) {
        a.getBinding().navigationView.getMenu().performIdentifierAction(item, 0);
    }

    /** Taps a row of the list in the dialog shown last. */
    private static void choose(int listId, int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(listId);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void greetsTheStudentInToolbarAndDrawer() {
        DashboardActivityBinding b = studentDashboard().getBinding();
        assertEquals("Hi, Asha K Rao", text(b.viewToolbar.tvStudentName));
        assertEquals("Main Campus", text(b.viewToolbar.tvAcademyLocation));
        assertEquals("1.0", text(b.getRoot().findViewById(R.id.tvVersion)));
        View header = b.navigationView.getHeaderView(0);
        assertEquals("Asha K Rao", text(header.findViewById(R.id.drawerHeaderUserName)));
        // A student who is not a parent never sees the switch-student item.
        assertFalse(b.navigationView.getMenu().findItem(R.id.switch_student).isVisible());
    }

    @Test
    public void anUpgradeFromAThreePartVersionIsRecorded() {
        // A stored three-part version is replaced after opening by the version written in login,
        // here "1.0".
        prefs.setCurrentVersionSP("0.9.1");
        login("student1", 101, 1101, 5101, "Asha", "K", "Rao");
        open();
        assertEquals("1.0", prefs.getCurrentVersionFromKey());
    }

    @Test
    public void fillsTheCardsThePrivilegesAllowFromTheServer() {
        DashboardActivityBinding b = studentDashboard().getBinding();
        // Permission 9020 has to be in the permission list the dashboard stored.
        assertTrue(prefs.getModulePermissionList("module_permission").contains(9020));
        assertEquals(2, b.viewAttendance.rvAttendance.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, b.viewAttendance.llPieChart.getVisibility());
        assertEquals("950.00", text(b.viewFees.tvTotalAmount));
        assertEquals(2, b.viewFees.rvFees.getAdapter().getItemCount());
        assertEquals("ENG102 : English Literature", text(b.viewTimetable.tvLectureNameCode));
        assertEquals("John Mathew", text(b.viewTimetable.tvFacultyName));
        assertEquals("2 More Lectures to go today", text(b.viewTimetable.tvLectureLeft));
        assertEquals("8.2/10 CGPA", text(b.viewExam.tvCgpa));
        assertEquals(DateFormat.format("MMMM", new Date()).toString(), text(b.viewEvents.tvMonth1));
        assertEquals(1, b.viewEvents.rvEvent.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, b.llRequestAndAssignment.getVisibility());
        // The request and assignment cards show approved or submitted counts over the total, as in
        // "2/3".
        assertEquals("2/3 Approved", text(b.viewRequestVertical.tvLeaveRequestCount));
        assertEquals("1/2 Approved", text(b.viewRequestVertical.tvOtherRequestCount));
        assertEquals("Due - 1", text(b.viewAssignmentVertical.tvDueAssignmentVer));
        assertEquals("2/3 Submitted", text(b.viewAssignmentVertical.tvSubmittedAssignmentVer));
        assertTrue(b.navigationView.getMenu().findItem(R.id.myRequest).isVisible());
    }

    @Test
    public void pullToRefreshReloadsTheCardsAndTheBadge() throws Exception {
        DashboardActivityBinding b = studentDashboard().getBinding();
        // The exam label and badge are cleared first, so seeing them filled again proves the
        // refresh reloaded them rather than leaving the old values.
        b.viewExam.tvCgpa.setText("");
        b.viewToolbar.tvUnreadCount.setVisibility(View.GONE);
        // SwipeRefreshLayout has no public way to fire its listener, so the test reads the private
        // mListener field and calls onRefresh on it directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(b.swipeContainer)).onRefresh();
        assertTrue(ServerRule.waitFor(() -> text(b.viewExam.tvCgpa).equals("8.2/10 CGPA")
                && b.viewToolbar.tvUnreadCount.getVisibility() == View.VISIBLE));
        // Once the reload finishes the spinner has stopped, so a refresh that never cleared it
        // fails here.
        assertFalse(b.swipeContainer.isRefreshing());
        assertEquals("Due - 1", text(b.viewAssignmentVertical.tvDueAssignmentVer));
    }

    @Test
    public void badgeShowsTheUnreadCountAndOpensNotifications() {
        NewDashboardActivity a = studentDashboard();
        // The unread count is padded with a space on each side.
        assertEquals(" 2 ", text(a.getBinding().viewToolbar.tvUnreadCount));
        a.getBinding().viewToolbar.llNotification.performClick();
        assertOpens(a, NotificationListActivity.class);
    }

    @Test
    public void eachCardsViewOpensItsScreen() {
        NewDashboardActivity a = studentDashboard();
        DashboardActivityBinding b = a.getBinding();
        // Each card's view link is paired with the screen it must open. The loop clicks them in
        // order, and each click is matched to one consumed intent.
        Object[][] cards = {{b.viewAttendance.tvAttendanceView, MultipleAttendanceMainActivity.class},
                {b.viewFees.tvFeesView, FeesMainActivity.class}, {b.viewTimetable.tvTimetableView, TimeTableViewTypeActivity.class},
                {b.viewExam.tvExamView, ExamMainActivity.class}, {b.viewEvents.tvEventView, EventsActivity.class},
                {b.viewRequestVertical.tvRequestView, MyRequestMainActivity.class},
                {b.viewAssignmentVertical.tvAssignmentView, AssignmentMainActivity.class}};
        for (Object[] card : cards) {
            ((View) card[0]).performClick();
            assertOpens(a, (Class<?>) card[1]);
        }
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        NewDashboardActivity a = studentDashboard();
        Object[][] items = {{R.id.myProfile, UserInfoActivity.class}, {R.id.myRequest, MyRequestMainActivity.class},
                {R.id.reset_drawer, ResetPassword.class}, {R.id.feedback, FeedbackActivity.class}};
        for (Object[] item : items) {
            drawer(a, (Integer) item[0]);
            assertOpens(a, (Class<?>) item[1]);
        }
        // Rate opens a VIEW intent for a fixed address. Share wraps a SEND intent in a chooser,
        // and the inner intent is read back from EXTRA_INTENT.
        drawer(a, R.id.rateReview);
        Intent rate = started(a);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://campus.example/", rate.getDataString());
        drawer(a, R.id.share_app);
        Intent share = started(a);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Running a drawer item also closes the drawer.
        assertFalse(a.getBinding().drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void switchCampusChoiceRewritesTheStoredIds() {
        NewDashboardActivity a = studentDashboard();
        // Switching campus loads the campus list asynchronously, so the test waits until the
        // dialog holding that list exists. The list has two campuses.
        drawer(a, R.id.switch_brand);
        assertTrue(ServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.listViewForSwitchCampus) != null));
        assertEquals(2, ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listViewForSwitchCampus)).getCount());
        choose(R.id.listViewForSwitchCampus, 1);
        // Choosing the second campus writes its id and name at once and updates the toolbar. The
        // batch, period, program and exam-result batch name change later, after a further load, so
        // they are polled through the batch id.
        assertEquals(12, prefs.getAcademyLocationIDFromKey());
        assertEquals("City Campus", prefs.getAcademyLocationNameInSP());
        assertEquals("City Campus", text(a.getBinding().viewToolbar.tvAcademyLocation));
        assertTrue(ServerRule.waitFor(() -> prefs.getBatchIDFromKey() == 52));
        assertEquals(32, prefs.getPeriodIDFromKey());
        assertEquals(22, prefs.getProgramIDFromKey());
        assertEquals("2024-25 E", prefs.getExamResultDto("exam_result").getBatchPrintName());
    }

    @Test
    public void parentSeesTheirPrivilegesAndSwitchesToTheOtherChild() {
        loginParent();
        NewDashboardActivity a = open();
        DashboardActivityBinding b = a.getBinding();
        // switch student shows only when the siblings answer before the privileges (the code says so): not waited for
        assertTrue(ServerRule.waitFor(() -> b.viewFees.rvFees.getAdapter() == null && b.viewFees.cardFees.getVisibility() == View.VISIBLE));
        // the parent portal grants no requests: the assignment card stands alone
        assertFalse(b.navigationView.getMenu().findItem(R.id.myRequest).isVisible());
        assertEquals(View.GONE, b.llRequestAndAssignment.getVisibility());
        assertEquals(View.VISIBLE, b.viewAssignmentHorizontal.cardAssignment1.getVisibility());
        drawer(a, R.id.switch_student);
        assertTrue(ServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.listViewForSwitchStudents) != null));
        choose(R.id.listViewForSwitchStudents, 1);
        TextView headerName = b.navigationView.getHeaderView(0).findViewById(R.id.drawerHeaderUserName);
        assertTrue(ServerRule.waitFor(() -> text(headerName).equals("Meera Mehta") && b.viewFees.rvFees.getAdapter() != null));
        assertEquals(103, prefs.getUserIDFromKey());
        assertEquals("Hi, Meera Mehta", text(b.viewToolbar.tvStudentName));
        assertEquals("450.00", text(b.viewFees.tvTotalAmount));
    }

    @Test
    public void logoutReturnsToLoginKeepingTheUserName() {
        NewDashboardActivity a = studentDashboard();
        // Logout starts login with NEW_TASK and CLEAR_TASK and finishes the dashboard. It keeps
        // the user name for the login form but clears the login flag and sets the user id to 0.
        drawer(a, R.id.logout_drawer);
        Intent intent = started(a);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        assertTrue(a.isFinishing());
        assertEquals("student1", prefs.getUserNameFromKey());
        assertFalse(prefs.getUserLoginStatusFromKey());
        assertEquals(0, prefs.getUserIDFromKey());
    }

    @Test
    public void withoutAnswerNoModuleIsShown() {
        login("student1", 101, 1101, 5101, "Asha", "K", "Rao");
        // With the server stopped before opening, no module data arrives: the empty state appears
        // and the module area is set to INVISIBLE.
        AcademiaServer.stop();
        DashboardActivityBinding b = open().getBinding();
        assertTrue(ServerRule.waitFor(() -> b.superStateView.getVisibility() == View.VISIBLE));
        assertEquals(View.INVISIBLE, b.llModule.getVisibility());
    }

    @Test
    public void olderInstalledVersionOpensTheUpdateScreen() {
        login("student1", 101, 1101, 5101, "Asha", "K", "Rao");
        // Lowering the installed versionName below the latest version the server reports makes
        // opening the dashboard launch the update screen. The server's reply is passed to it as
        // JSON in the "json" extra.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "0.9";
        Intent intent = started(open());
        assertEquals(UpdateActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("json").contains("\"latestVersion\":\"1.0\""));
    }
}
