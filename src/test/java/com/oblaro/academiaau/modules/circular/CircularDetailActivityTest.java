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
import com.oblaro.academiaau.modules.circular.models.CircularDto;
import com.oblaro.academiaau.modules.circular.models.MessageContentDto1;
import com.oblaro.academiaau.modules.notification.NotificationListActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CircularDetailActivityTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void aCircularShowsItsTextAndDownloadsItsAttachment() throws Exception {
        NotificationListActivityTest.signInAsStudent();
        NotificationListActivityTest.freshFileProvider();
        CircularDto dto = new CircularDto("Term dates", "<p>Term starts on Monday.</p>", 1725269400000L,
                new ArrayList<>(List.of(new MessageContentDto1(501, "term_dates.txt"))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircularDetailActivity.class).putExtra("selected_data", dto);
        CircularDetailActivity activity = Robolectric.buildActivity(CircularDetailActivity.class, intent).setup().get();
        assertEquals("Term dates", ((TextView) activity.findViewById(R.id.titleTV)).getText().toString());
        assertEquals("Term starts on Monday.", ((TextView) activity.findViewById(R.id.circularDetail)).getText().toString().trim());
        assertEquals("Attachment", ((TextView) activity.findViewById(R.id.attachmentTV)).getText().toString());
        ListView attachments = activity.findViewById(R.id.attachmentsListView);
        NotificationListActivityTest.layout(attachments);
        attachments.performItemClick(attachments.getChildAt(0), 0, 0);
        Intent[] opened = new Intent[1];
        assertTrue(ServerRule.waitFor(() -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertTrue(new File(ScopedStorageHelper.getAppSpecificAlbumStorageDir(activity, "Circulars"), "term_dates.txt").length() > 0);
    }
}
