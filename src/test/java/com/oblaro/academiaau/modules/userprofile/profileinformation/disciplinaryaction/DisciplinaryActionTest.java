/*
 * Checks that the disciplinary screen lists three incidents and that tapping each row opens the
 * matching details screen with the expected fields. open drives the shared path: log in, build the
 * list activity, wait for three rows, click one row, check which class the recorded intent
 * targets, and build that activity from the intent. text and downloaded are public and reused by
 * the documents and fee payer tests. downloaded takes the saved file's path from the success toast
 * and reads that file.
 */
package com.oblaro.academiaau.modules.userprofile.profileinformation.disciplinaryaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.oblaro.academiaau.R;
import com.oblaro.academiaau.ServerRule;
import com.oblaro.academiaau.modules.userprofile.UserInfoActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DisciplinaryActionTest {
    @Rule public ServerRule server = new ServerRule();

    /** Logs in, lists the incidents, taps the row and opens the details screen it starts. */
    @SuppressWarnings("unchecked")
    private static Activity open(int row, Class<? extends Activity> expected) {
        // The login has to come before any activity is built, so the list screen loads its data
        // for this session.
        UserInfoActivityTest.logIn(RuntimeEnvironment.getApplication(), "student1", "Student@123", 9518);
        Activity list = Robolectric.buildActivity(DisciplinaryActionMainActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.lvRecords);
        // The adapter only gets its rows once the response arrives, so the condition is polled. A
        // count of 3 covers rows 0, 1 and 2, which the three tests open.
        assertTrue(ServerRule.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3));
        // performItemClick needs a row view, and getView with a null convertView builds a fresh
        // one. The row number is passed as both the position and the id.
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
        // Under Robolectric the list only records the start request and launches nothing. The test
        // builds the target activity itself from that intent, so the extras the list put on it
        // reach the details screen.
        Intent intent = shadowOf(list).getNextStartedActivity();
        // Each row type opens its own screen. With this data, row 0 opens misconduct, row 1
        // positive and row 2 negative.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Used by other tests as well. The view must be a TextView, or the cast throws
     * ClassCastException.
     */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the download's success toast; returns the saved file's text after checking that it was opened. */
    public static String downloaded(Activity screen) throws Exception {
        String prefix = "Success: File downloaded successfully:";
        // String.valueOf turns a missing toast into the text "null", so polling before any toast
        // exists gives false instead of throwing.
        assertTrue(ServerRule.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(prefix)));
        // The screen must also have started an ACTION_VIEW intent to open the file. If nothing was
        // started, getNextStartedActivity returns null and this line throws.
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());
        // The toast is the prefix followed by the file path. For example, "Success: File
        // downloaded successfully: /cache/a.pdf" loses its prefix, and trim drops the leading
        // space, leaving "/cache/a.pdf".
        return Files.readString(new File(ShadowToast.getTextOfLatestToast().substring(prefix.length()).trim()).toPath());
    }

    /**
     * No wait is done here, so the details screen must already have its document adapter set when
     * this runs.
     */
    private static String downloadFirstDocument(Activity screen) throws Exception {
        ListView documents = screen.findViewById(R.id.lvDocument);
        documents.performItemClick(documents.getAdapter().getView(0, null, documents), 0, 0);
        return downloaded(screen);
    }

    @Test
    public void showsAMisconductAndDownloadsItsDocument() throws Exception {
        Activity screen = open(0, MisconductDetailsActivity.class);
        assertEquals("Late submission", text(screen, R.id.tvTypeIncident));
        assertEquals("Warning letter", text(screen, R.id.tvActionTaken));
        assertEquals("User", text(screen, R.id.tvReportedBy));
        assertEquals("FAC12/M. Iyer", text(screen, R.id.tvReporterName));
        // The expected text ends in a newline because it must equal the file's content exactly.
        assertEquals("Warning letter for the late project submission.\n", downloadFirstDocument(screen));
    }

    @Test
    public void showsAPositiveIncidentAndDownloadsItsDocument() throws Exception {
        Activity screen = open(1, PositiveIncidentDetailsActivity.class);
        assertEquals("Gold medal", text(screen, R.id.tvHonour));
        assertEquals("User", text(screen, R.id.tvReportedBy));
        assertEquals("Certificate: first prize, district science fair.\n", downloadFirstDocument(screen));
    }

    @Test
    public void showsANegativeIncidentReportedByOthersWithoutDocuments() {
        Activity screen = open(2, NegativeIncidentDetailsActivity.class);
        assertEquals("Parents informed", text(screen, R.id.tvActionTaken));
        assertEquals("Others", text(screen, R.id.tvReportedBy));
        assertEquals("Lab assistant", text(screen, R.id.tvReporterName));
        // With no documents, the whole documents section is hidden, not just left empty.
        assertEquals(View.GONE, screen.findViewById(R.id.llDocuments).getVisibility());
    }
}
