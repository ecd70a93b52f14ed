/*
 * Follows a circular from the list to its detail screen and its attachment. The test signs in as
 * the student, waits for the one-row list, taps that row, and builds the detail activity from the
 * intent started. It then checks the title, the body text and the attachment label. Tapping the
 * first attachment must lead to a started activity and to a non-empty term_dates.txt in the app's
 * Circulars album directory.
 */
package com.oblaro.academiaau.modules.circular;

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
import com.oblaro.academiaau.modules.notification.NotificationListActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CircularDetailActivityTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void theCircularsListOpensOneThatShowsItsTextAndDownloadsItsAttachment() throws Exception {
        NotificationListActivityTest.signInAsStudent();
        NotificationListActivityTest.freshFileProvider();
        CircularListActivity list = Robolectric.buildActivity(CircularListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.lvRecords);
        // The adapter appears only after the response, and exactly one circular is expected.
        assertTrue(ServerRule.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1));
        rows.performItemClick(null, 0, 0);
        Intent intent = shadowOf(list).getNextStartedActivity();
        CircularDetailActivity activity = Robolectric.buildActivity(CircularDetailActivity.class, intent).setup().get();
        assertEquals("Term dates", ((TextView) activity.findViewById(R.id.titleTV)).getText().toString());
        // trim drops any whitespace around the rendered body before the comparison.
        assertEquals("The new term starts on Monday.", ((TextView) activity.findViewById(R.id.circularDetail)).getText().toString().trim());
        assertEquals("Attachment", ((TextView) activity.findViewById(R.id.attachmentTV)).getText().toString());
        ListView attachments = activity.findViewById(R.id.attachmentsListView);
        NotificationListActivityTest.layout(attachments);
        attachments.performItemClick(attachments.getChildAt(0), 0, 0);
        Intent[] opened = new Intent[1];
        // The intent is stored inside the wait because getNextStartedActivity removes it from the
        // queue. The same poll that finds it must also keep it.
        assertTrue(ServerRule.waitFor(() -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null));
        // A non-empty file in the Circulars directory shows the attachment's content was written
        // to disk.
        assertTrue(new File(ScopedStorageHelper.getAppSpecificAlbumStorageDir(activity, "Circulars"), "term_dates.txt").length() > 0);
    }
}
