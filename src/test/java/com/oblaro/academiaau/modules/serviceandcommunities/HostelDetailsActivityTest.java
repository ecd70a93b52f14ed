/*
 * Follows the hostel flow for user 101. The allotment list loads one row, tapping it starts the
 * details screen with that allotment, and the details screen shows its fields, loads the
 * attachment and, when tapped, saves the file in the app's HostelDetails folder and starts a VIEW
 * intent to open it.
 */
package com.oblaro.academiaau.modules.serviceandcommunities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.oblaro.academiaau.R;
import com.oblaro.academiaau.ServerRule;
import com.oblaro.academiaau.helpers.objects.ScopedStorageHelper;
import com.oblaro.academiaau.managers.SharedPrefrenceManager;
import com.oblaro.academiaau.modules.serviceandcommunities.services.hosteldetails.HostelAllotmentActivity;
import com.oblaro.academiaau.modules.serviceandcommunities.services.hosteldetails.HostelDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The hostel tile: student1's allotment, its details and its document. */
@RunWith(RobolectricTestRunner.class)
public class HostelDetailsActivityTest {
    @Rule public ServerRule server = new ServerRule();

    /**
     * Reads a TextView's text as a String for the assertions.
     */
    private static String text(HostelDetailsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void allotmentShowsAndItsDocumentDownloadsAndOpens() throws Exception {
        new SharedPrefrenceManager(RuntimeEnvironment.getApplication()).setUserIDInSP(101);
        HostelAllotmentActivity list = Robolectric.setupActivity(HostelAllotmentActivity.class);
        ListView rows = list.findViewById(R.id.lvItems);
        assertTrue(ServerRule.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1));
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent intent = shadowOf(list).getNextStartedActivity();
        HostelDetailsActivity details = Robolectric.buildActivity(HostelDetailsActivity.class, intent).setup().get();
        assertEquals("H1/Banyan House", text(details, R.id.tvHostelCode));
        assertEquals("20/06/2024", text(details, R.id.tvAllotmentdate));
        // A missing check-out date shows as a dash.
        assertEquals("-", text(details, R.id.tvCheckOutDate));
        assertEquals("Keys received", text(details, R.id.tvRemark));
        // The attachment row appears later than the fields, so its visibility is waited for.
        assertTrue(ServerRule.waitFor(() -> details.findViewById(R.id.llAttachment).getVisibility() == View.VISIBLE));
        assertEquals("Allotment letter", text(details, R.id.tvAttachment));
        details.findViewById(R.id.rlAttachment).performClick();
        // The VIEW intent is started only after the file is saved, so it is waited for rather than
        // read at once.
        assertTrue(ServerRule.waitFor(() -> shadowOf(details).peekNextStartedActivity() != null));
        Intent open = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        File saved = new File(ScopedStorageHelper.getAppSpecificAlbumStorageDir(details, "HostelDetails"), "allotment_letter.txt");
        // The saved file's content is checked, not just its existence, and it keeps the .txt name
        // of the attachment.
        assertTrue(Files.readString(saved.toPath()).startsWith("Allotment letter"));
    }
}
