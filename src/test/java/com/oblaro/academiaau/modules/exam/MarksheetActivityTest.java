/*
 * Checks the examination menu and the marksheet list. logIn stores a user id and, under
 * "module_permission", a list of module permission codes. ExamMainActivity shows or hides its
 * entries according to those codes, and MarksheetActivity loads the user's marksheets. The tests
 * cover which menu entries each code set shows, user 101's single marksheet, downloading it on tap
 * into the Result album directory as a PDF, and the empty state for user 103.
 */
package com.oblaro.academiaau.modules.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblaro.academiaau.R;
import com.oblaro.academiaau.ServerRule;
import com.oblaro.academiaau.helpers.objects.ScopedStorageHelper;
import com.oblaro.academiaau.managers.SharedPrefrenceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** The examination menu and the marksheets of the last month, for student1 (user 101) on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MarksheetActivityTest {
    @Rule public ServerRule server = new ServerRule();

    /**
     * Called with no codes, as marksheets does, this stores an empty permission list. Each call
     * overwrites both stored values.
     */
    private static void logIn(int userId, Integer... permissions) {
        SharedPrefrenceManager prefs = new SharedPrefrenceManager(RuntimeEnvironment.getApplication());
        prefs.setUserIDInSP(userId);
        prefs.setModulePermissionList("module_permission", new ArrayList<>(Arrays.asList(permissions)));
    }

    private static MarksheetActivity marksheets(int userId) {
        logIn(userId);
        return Robolectric.setupActivity(MarksheetActivity.class);
    }

    private static RecyclerView loaded(MarksheetActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Exactly one laid-out row means the marksheet list has loaded.
        assertTrue(ServerRule.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 1));
        return list;
    }

    @Test
    public void examMenuListsTheAllowedScreensAndOpensMarksheets() {
        // With codes 9456 and 9457, both the result report and the "Mark sheet" entries are
        // visible.
        logIn(101, 9456, 9457);
        ExamMainActivity menu = Robolectric.setupActivity(ExamMainActivity.class);
        TextView marksheet = menu.findViewById(R.id.tvMarksheet);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.tvResultReport).getVisibility());
        assertEquals(View.VISIBLE, marksheet.getVisibility());
        assertEquals("Mark sheet", marksheet.getText().toString());
        marksheet.performClick();
        assertEquals(MarksheetActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        // With 9456 alone, the Mark sheet and exam documents entries are GONE.
        logIn(101, 9456);
        ExamMainActivity resultsOnly = Robolectric.setupActivity(ExamMainActivity.class);
        assertEquals(View.GONE, resultsOnly.findViewById(R.id.tvMarksheet).getVisibility());
        assertEquals(View.GONE, resultsOnly.findViewById(R.id.tvExamDocs).getVisibility());
    }

    @Test
    public void showsOnlyTheMarksheetsOfTheLastMonth() {
        RecyclerView list = loaded(marksheets(101));
        View row = list.getChildAt(0);
        assertEquals("Term 1 Marksheet", ((TextView) row.findViewById(R.id.tvDocumentName)).getText().toString());
        assertEquals("Grade 8", ((TextView) row.findViewById(R.id.tvProgramName)).getText().toString());
        // An item count of 1 confirms no further marksheet sits off screen.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void tappingAMarksheetDownloadsAndOpensIt() throws Exception {
        MarksheetActivity activity = marksheets(101);
        // A tap downloads the file and only then starts the view intent, so the test waits for it.
        loaded(activity).getChildAt(0).performClick();
        assertTrue(ServerRule.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        File file = new File(ScopedStorageHelper.getAppSpecificAlbumStorageDir(activity, "Result"), "term1_marksheet.pdf");
        // A saved file that starts with the PDF header holds a PDF document rather than some other
        // response.
        assertTrue(new String(Files.readAllBytes(file.toPath())).startsWith("%PDF-"));
    }

    @Test
    public void noMarksheetInTheLastMonthGivesTheEmptyState() {
        // User 103 has no marksheet in the last month.
        MarksheetActivity activity = marksheets(103);
        assertTrue(ServerRule.waitFor(() -> activity.findViewById(R.id.superStateView).getVisibility() == View.VISIBLE));
        // The empty state shows and the list is made INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.recyclerView).getVisibility());
    }
}
