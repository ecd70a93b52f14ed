/*
 * Reaches DashboardActivity the way a module screen's dashboard menu item does, with user 101
 * stored, and checks the module grid it builds. fromDashboardMenu clicks that menu item on
 * TimeTableViewTypeActivity, checks the screen is finishing, and builds the dashboard from the
 * intent. loaded then waits until real tiles replace the shimmer placeholders. The tests compare
 * the grid with ALL, open the Timetable tile and the voice assistant screen, check tilesFor's
 * mapping of privilege codes to titles directly, and check the empty state when the server cannot
 * be reached.
 */
package com.oblaro.academiaau.modules.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.oblaro.academiaau.R;
import com.oblaro.academiaau.ServerRule;
import com.oblaro.academiaau.aimybox.components.AimyboxAssistantFragment;
import com.oblaro.academiaau.managers.SharedPrefrenceManager;
import com.oblaro.academiaau.modules.timetable.TimeTableViewTypeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The older dashboard as the screens' dashboard menu item opens it, for student1 (id 101) on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    @Rule public ServerRule server = new ServerRule();

    /**
     * Tile titles in grid order for student1's privileges. A title's index in this list is its
     * adapter position.
     */
    private static final List<String> ALL = Arrays.asList("Attendance", "Fees", "Timetable", "Examination", "Events",
            "My Requests", "Assignments", "My Courses", "My Profile", "Academia Drive", "Hostel", "My Communities", "Circulars", "Notifications", "Re-registration");

    private final SharedPrefrenceManager prefs = new SharedPrefrenceManager(RuntimeEnvironment.getApplication());

    /** A plain module screen's dashboard menu item, then the screen it starts. */
    private DashboardActivity fromDashboardMenu() {
        // The dashboard's request uses the stored user id, so it is set before the first screen is
        // built.
        prefs.setUserIDInSP(101);
        TimeTableViewTypeActivity screen = Robolectric.setupActivity(TimeTableViewTypeActivity.class);
        assertTrue(shadowOf(screen).clickMenuItem(R.id.dashboardMenu));
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), intent.getComponent().getClassName());
        // The menu item also finishes the screen it was pressed on, not only starts the dashboard.
        assertTrue(screen.isFinishing());
        return Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
    }

    /** The titles of the module tiles laid out in the grid (none while shimmer tiles show). */
    private static List<String> tiles(DashboardActivity dashboard) {
        RecyclerView grid = dashboard.findViewById(R.id.rvModules);
        List<String> titles = new ArrayList<>();
        // Only laid-out children are read, so tiles off screen are missing. Shimmer rows have no
        // tvModuleName TextView, and the instanceof check skips them and also skips a null result.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View name = grid.getChildAt(i).findViewById(R.id.tvModuleName);
            if (name instanceof TextView) titles.add(((TextView) name).getText().toString());
        }
        return titles;
    }

    private DashboardActivity loaded() {
        DashboardActivity dashboard = fromDashboardMenu();
        // A non-empty title list means the real tiles have replaced the shimmer rows.
        assertTrue(ServerRule.waitFor(() -> !tiles(dashboard).isEmpty()));
        return dashboard;
    }

    @Test
    public void dashboardMenuOpensTheGridOfTheStoredPrivileges() {
        DashboardActivity dashboard = loaded();
        // Loading the dashboard stores the privileges under "module_permission", and these codes
        // must be among them.
        List<Integer> stored = prefs.getModulePermissionList("module_permission");
        assertTrue(stored.containsAll(Arrays.asList(9020, 9021, 9029, 9033, 9034, 9035, 9653)));
        // The adapter count covers every tile, while the shown titles cover only laid-out tiles.
        // That is why the shown list is compared with a prefix of ALL of the same size.
        assertEquals(ALL.size(), ((RecyclerView) dashboard.findViewById(R.id.rvModules)).getAdapter().getItemCount());
        List<String> shown = tiles(dashboard);
        assertEquals(ALL.subList(0, shown.size()), shown);
        // On success the empty-state view stays INVISIBLE rather than VISIBLE.
        assertEquals(View.INVISIBLE, dashboard.findViewById(R.id.superStateView).getVisibility());
    }

    @Test
    public void tileOpensItsScreen() {
        DashboardActivity dashboard = loaded();
        RecyclerView grid = dashboard.findViewById(R.id.rvModules);
        // ALL.indexOf("Timetable") is 2. This equals the child index only because the grid lays
        // out from position 0 and its first tiles are on screen.
        grid.getChildAt(ALL.indexOf("Timetable")).findViewById(R.id.moduleCard).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(TimeTableViewTypeActivity.class.getName(), intent.getComponent().getClassName());
        TimeTableViewTypeActivity screen = Robolectric.buildActivity(TimeTableViewTypeActivity.class, intent).setup().get();
        assertEquals("TIMETABLE", ((Toolbar) screen.findViewById(R.id.groupToolBar)).getTitle().toString());
    }

    @Test
    public void voiceButtonOpensSeraWithTheAssistantPanel() {
        // The voice button is pressed without waiting for tiles, so it works before the grid has
        // loaded.
        DashboardActivity dashboard = fromDashboardMenu();
        dashboard.findViewById(R.id.vaButton).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(VoiceAssistantActivity.class.getName(), intent.getComponent().getClassName());
        VoiceAssistantActivity sera = Robolectric.buildActivity(VoiceAssistantActivity.class, intent).setup().get();
        assertEquals("SERA", ((TextView) sera.findViewById(R.id.tvTitle)).getText().toString());
        // The assistant fragment is found by its container id and must be visible once the
        // activity is set up.
        AimyboxAssistantFragment panel = (AimyboxAssistantFragment) sera.getSupportFragmentManager().findFragmentById(R.id.assistant_container);
        assertTrue(panel.isVisible());
    }

    @Test
    public void tilesFollowThePrivileges() {
        List<String> titles = new ArrayList<>();
        // The codes are given in a different order and include 9999. The expected titles still
        // keep ALL's relative order, while Timetable, Examination, Events, My Requests and
        // Assignments are absent.
        for (DashboardActivity.ModuleTile tile : DashboardActivity.tilesFor(Arrays.asList(9040, 9020, 9999))) {
            titles.add(RuntimeEnvironment.getApplication().getString(tile.getTitle()));
        }
        assertEquals(Arrays.asList("Attendance", "Fees", "My Courses", "My Profile", "Academia Drive", "Hostel", "My Communities", "Circulars", "Notifications", "Re-registration"), titles);
    }

    @Test
    public void unreachableServerShowsNoModules() {
        // An address where the connection fails leaves the grid with zero items and turns the
        // empty-state view VISIBLE.
        System.setProperty("academia.server", "http://127.0.0.1:1");
        DashboardActivity dashboard = fromDashboardMenu();
        assertTrue(ServerRule.waitFor(() -> dashboard.findViewById(R.id.superStateView).getVisibility() == View.VISIBLE));
        assertEquals(0, ((RecyclerView) dashboard.findViewById(R.id.rvModules)).getAdapter().getItemCount());
    }
}
