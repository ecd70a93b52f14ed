/*
 * Exercises the notification list and detail screens under Robolectric against the server rule's
 * data. openFirstNotification signs in student1, resets the update flag, builds the list, waits
 * for three rows, lays the RecyclerView out so rows exist as children, taps the first row and
 * hands back the intent it started. The controller is kept in the `list` field so the first test
 * can pause and resume the same activity after the tap. freshFileProvider must run before anything
 * opens a downloaded file. The empty-state test overwrites the user id after signing in.
 */
package com.oblaro.academiaau.modules.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblaro.academiaau.ServerRule;
import com.oblaro.academiaau.SignIn;
import com.oblaro.academiaau.helpers.AcademiaApp;
import com.oblaro.academiaau.helpers.enums.LoginResponseType;
import com.oblaro.academiaau.helpers.objects.ScopedStorageHelper;
import com.oblaro.academiaau.managers.SharedPrefrenceManager;
import com.oblaro.academiaau.modules.notification.models.NotificationDto;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NotificationListActivityTest {
    /**
     * A new rule instance is created for each test; the tests rely on what it serves: three
     * notifications for user 101 and none for user 999.
     */
    @Rule public ServerRule server = new ServerRule();

    /** Stores what the login chain stores for student1: the token and the user id. */
    public static void signInAsStudent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The test stops here unless sign-in reports TRUE, so a failed login never gets as far as
        // the list.
        assertEquals(LoginResponseType.TRUE, SignIn.asUser(context, "student1"));
        SharedPrefrenceManager prefs = new SharedPrefrenceManager(context);
        // The user id is stored separately after sign-in; withoutNotificationsTheEmptyStateShows
        // overwrites it with 999 afterwards, so that call must come after this method.
        prefs.setUserIDInSP(101);
    }

    /** FileProvider keeps the paths of the first test's files folder in a static cache: drop it so this test's folder is used. */
    public static void freshFileProvider() throws Exception {
        // getDeclaredField throws NoSuchFieldException if the library's field is not named sCache,
        // which fails the test before any screen opens.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // setAccessible allows reading a field that is not public, and get(null) works because the
        // field is static.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Measures and lays out the view at exactly 480 by 960 pixels so the RecyclerView or ListView
     * creates child views; without this, getChildAt(0) can return null.
     */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 960);
    }

    /**
     * Set by openFirstNotification and read again by the first test, which needs the same
     * controller to pause and resume the list.
     */
    private ActivityController<NotificationListActivity> list;

    /** Opens the list, taps the first (unread, with attachment) notification and returns the intent it started. */
    private Intent openFirstNotification() throws Exception {
        signInAsStudent();
        // Clearing the flag first means a later wait on AcademiaApp.isUpdate only passes once this
        // run sets it again.
        AcademiaApp.setUpdate(false);
        list = Robolectric.buildActivity(NotificationListActivity.class).setup();
        RecyclerView rv = list.get().getBinding().includeRV.recyclerView;
        // The adapter may be missing or empty until the list request is answered, so the test
        // waits for both a non-null adapter and a count of exactly three.
        assertTrue(ServerRule.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3));
        layout(rv);
        TextView subject = rv.getChildAt(0).findViewById(com.oblaro.academiaau.R.id.tvSubject);
        assertEquals("Sports day on Friday", subject.getText().toString());
        rv.getChildAt(0).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // intent can be read only once; it returns null if nothing was started.
        return shadowOf(list.get()).getNextStartedActivity();
    }

    @Test
    public void notificationsAreListedAndOpeningAnUnreadOneMarksItRead() throws Exception {
        Intent detail = openFirstNotification();
        assertEquals(NotificationDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Right after the tap, the in-memory item is still unread; the read state only shows once
        // the update flag is set and the activity resumes.
        assertFalse(list.get().getNotificationList().get(0).getWhetherRead());
        assertTrue(ServerRule.waitFor(AcademiaApp::isUpdate));
        // Pausing and resuming runs the activity's onResume path; the list is expected to show the
        // read state only after this.
        list.pause().resume();
        assertTrue(ServerRule.waitFor(() -> list.get().getNotificationList().get(0).getWhetherRead()));
    }

    @Test
    public void theDetailShowsTheMessageAndDownloadsItsAttachment() throws Exception {
        // The cache is cleared before anything opens the downloaded file, so the detail resolves
        // paths against this test's files folder.
        freshFileProvider();
        Intent intent = openFirstNotification();
        // Building the detail with the captured intent passes it the "selected_data" extra that
        // the row tap put there.
        NotificationDetailActivity detail = Robolectric.buildActivity(NotificationDetailActivity.class, intent).setup().get();
        assertEquals("Sports day on Friday", ((TextView) detail.findViewById(com.oblaro.academiaau.R.id.titleTV)).getText().toString());
        ListView attachments = detail.findViewById(com.oblaro.academiaau.R.id.attachmentsListView);
        assertEquals(View.VISIBLE, detail.findViewById(com.oblaro.academiaau.R.id.docll).getVisibility());
        // The expected file name comes from the document carried in the extra, and it matches the
        // file read back at the end of the test.
        assertEquals("sports_day_schedule.txt", ((NotificationDto) intent.getSerializableExtra("selected_data")).getDocuments().get(0).getDocumentName());
        layout(attachments);
        // performItemClick on position 0 starts the download of the first attachment.
        attachments.performItemClick(attachments.getChildAt(0), 0, 0);
        File file = new File(ScopedStorageHelper.getAppSpecificAlbumStorageDir(detail, "Notifications"), "sports_day_schedule.txt");
        // A one-element array lets the lambda store the intent, since getNextStartedActivity
        // consumes it and a local variable cannot be assigned inside a lambda.
        Intent[] opened = new Intent[1];
        assertTrue(ServerRule.waitFor(() -> (opened[0] = shadowOf(detail).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        // The file is read only after the view intent has appeared, so it is checked after the
        // download has finished and been handed off.
        assertTrue(Files.readString(file.toPath()).contains("March past"));
    }

    @Test
    public void withoutNotificationsTheEmptyStateShows() throws Exception {
        signInAsStudent();
        // 999 replaces the id set by signInAsStudent; for this id the server returns no
        // notifications.
        new SharedPrefrenceManager(RuntimeEnvironment.getApplication()).setUserIDInSP(999);
        NotificationListActivity activity = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        View empty = activity.getBinding().includeRV.superStateView;
        assertTrue(ServerRule.waitFor(() -> empty.getVisibility() == View.VISIBLE));
        // The list is expected to be INVISIBLE, not GONE, so a GONE value would also fail this
        // check.
        assertEquals(View.INVISIBLE, activity.getBinding().includeRV.recyclerView.getVisibility());
    }
}
