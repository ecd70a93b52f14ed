/*
 * Drives the Academia Drive screens the way a user would. It stores user 101, waits for the folder
 * list, taps the first folder and builds DriveFolderActivity from the intent that tap started. The
 * folder's pages sit in a ViewPager, with images on page 0 and documents on page 1. Rows are
 * touched with synthetic motion events, so the adapters' own click and long-click handling runs.
 * The tests then follow the started intents either to the full-size viewer or to an ACTION_VIEW of
 * a downloaded file, and for an image compare its size with the source file on disk.
 */
package com.oblaro.academiaau.modules.academiadrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import java.time.Duration;

/** Academia Drive of student1 (id 101): folders, then folder 71's images and documents. */
@RunWith(RobolectricTestRunner.class)
public class AcademiaDriveActivityTest {
    @Rule public ServerRule server = new ServerRule();

    /** A tap (or a long press) on a row as a finger gives it. */
    static void touch(RecyclerView list, int position, boolean longPress) {
        // getChildAt counts laid-out children only, so position must be a row that is on screen.
        // The event lands at the row's centre in list coordinates: a row at left 0, width 200, top
        // 0 and height 100 gives the point (100, 50).
        View row = list.getChildAt(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idling the main looper for one second between down and up runs past the long-press
        // timeout, so the long-click handler fires. Without the idle, down and up share one time
        // and count as a plain tap.
        if (longPress) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    private DriveFolderActivity openFirstFolder() {
        // The folder request uses the stored user id, so the id has to be set before the activity
        // is created.
        new SharedPrefrenceManager(RuntimeEnvironment.getApplication()).setUserIDInSP(101);
        AcademiaDriveActivity drive = Robolectric.setupActivity(AcademiaDriveActivity.class);
        RecyclerView folders = drive.findViewById(R.id.recyclerView);
        // Rows exist only after the asynchronous response is bound, so the test waits for both
        // folders before reading the first name.
        assertTrue(ServerRule.waitFor(() -> folders.getChildCount() == 2));
        assertEquals("Annual Day", ((TextView) folders.getChildAt(0).findViewById(R.id.tvFolderName)).getText().toString());
        touch(folders, 0, false);
        // The tap must both start an activity and store folder id 71 under "Id" in preferences.
        // The folder screen is then built from that exact intent.
        Intent intent = shadowOf(drive).getNextStartedActivity();
        assertEquals("71", new SharedPrefrenceManager(drive).getStringValue("Id"));
        return Robolectric.buildActivity(DriveFolderActivity.class, intent).setup().get();
    }

    private static RecyclerView page(DriveFolderActivity folder, int index) {
        ViewPager pager = folder.findViewById(R.id.viewPager);
        // The RecyclerView is looked up inside the pager child at the given index. The wait covers
        // that page's own load, which is separate from the folder screen's setup.
        RecyclerView list = pager.getChildAt(index).findViewById(R.id.recyclerView);
        assertTrue(ServerRule.waitFor(() -> list.getChildCount() > 0));
        return list;
    }

    @Test
    public void imagesShowInAGridOpenFullSizeAndDownloadOnLongPress() {
        DriveFolderActivity folder = openFirstFolder();
        RecyclerView images = page(folder, 0);
        // Two images are bound, but only the laid-out cells can be touched below.
        assertEquals(2, images.getAdapter().getItemCount());
        // Glide fetches each image through the app's client from the stand-in and shows it in place of the placeholder
        ImageView cell = images.getChildAt(0).findViewById(R.id.ivMedia);
        // A BitmapDrawable appears only once the fetched image replaces the placeholder, so this
        // wait proves the download and the decoding both finished.
        assertTrue(ServerRule.waitFor(() -> cell.getDrawable() instanceof BitmapDrawable));
        // Tapping position 1 opens the viewer at the second image. The viewer shows "2 / 2" and
        // uses the file name without its extension as the title.
        touch(images, 1, false);
        Intent full = shadowOf(folder).getNextStartedActivity();
        MediaViewActivity viewer = Robolectric.buildActivity(MediaViewActivity.class, full).setup().get();
        assertEquals("prize_giving", viewer.getSupportActionBar().getTitle().toString());
        assertEquals("prize_giving.JPG", ((TextView) viewer.findViewById(R.id.tvMediaName)).getText().toString());
        ImageView image = viewer.findViewById(R.id.ivMedia);
        assertTrue(ServerRule.waitFor(() -> image.getDrawable() instanceof BitmapDrawable));
        assertEquals("2 / 2", ((TextView) viewer.findViewById(R.id.tvPosition)).getText().toString());
        // A long press on the first image downloads it, and the view intent is started only
        // afterwards, which is why the test waits for it.
        touch(images, 0, true);
        assertTrue(ServerRule.waitFor(() -> shadowOf(folder).peekNextStartedActivity() != null));
        Intent open = shadowOf(folder).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("image/png", open.getType());
        assertTrue(open.getData().toString().endsWith("stage.png"));
        // The source file and the copy saved in the AcademiaDrive album directory have equal
        // lengths, which shows the whole file was written.
        assertEquals(new File("stubs/server/data/resources/images/uploads/drive/stage.png").length(), new File(ScopedStorageHelper.getAppSpecificAlbumStorageDir(folder, "AcademiaDrive"), "stage.png").length());
    }

    @Test
    public void documentsDownloadAndOpen() {
        DriveFolderActivity folder = openFirstFolder();
        // Documents are on page 1. A plain tap on a document downloads and opens it, whereas a
        // plain tap on an image opens the viewer.
        RecyclerView documents = page(folder, 1);
        assertEquals(2, documents.getAdapter().getItemCount());
        touch(documents, 0, false);
        assertTrue(ServerRule.waitFor(() -> shadowOf(folder).peekNextStartedActivity() != null));
        Intent open = shadowOf(folder).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertTrue(open.getData().toString().endsWith("programme.pdf"));
    }
}
