/*
 * Checks the request list as MyRequestMainActivity shows it after Requests.logIn. The @Before
 * method builds the activity and waits for three rows, so each test starts from a loaded list. tap
 * clicks a row and returns the intent it launched; tests either inspect that intent or pass it to
 * Requests.start to run the detail screen. The withdraw test then pauses and resumes the same
 * controller so the list reloads and shows the new status.
 */
package com.oblaro.academiaau.modules.myrequest.main;

import static com.oblaro.academiaau.modules.myrequest.Requests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblaro.academiaau.R;
import com.oblaro.academiaau.ServerRule;
import com.oblaro.academiaau.modules.myrequest.Requests;
import com.oblaro.academiaau.modules.myrequest.transfer.coursetransfer.CourseTransferDetailsActivity;
import com.oblaro.academiaau.modules.myrequest.transfer.programtransfer.ProgramTransferDetailsActivity;
import com.oblaro.academiaau.modules.myrequest.transfer.sectiontransfer.SectionTransferDetailsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** My requests as the dashboard opens it, for student1 on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyRequestMainActivityTest {
    @Rule public ServerRule server = new ServerRule();
    /**
     * The controller is kept, not just the activity, so a test can pause and resume this same
     * instance to trigger a reload.
     */
    private ActivityController<MyRequestMainActivity> controller;
    private RecyclerView list;

    @Before
    public void open() throws Exception {
        Requests.logIn();
        controller = Robolectric.buildActivity(MyRequestMainActivity.class).setup();
        list = controller.get().findViewById(R.id.recyclerView);
        assertTrue(ServerRule.waitFor(() -> list.getChildCount() == 3));
    }

    /**
     * Reads a row's status label; it expects the row to be laid out, which the three-row wait
     * ensures.
     */
    private String status(int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tvStatus)).getText().toString();
    }

    private Intent tap(int row) {
        list.getChildAt(row).performClick();
        // getNextStartedActivity consumes the intent, so consecutive taps each return their own
        // intent rather than the first one again.
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void listsTheRequestsAndEachTransferKindOpensItsDetails() {
        assertEquals("CTR-301", ((TextView) list.getChildAt(0).findViewById(R.id.tvRequestCode)).getText().toString());
        assertEquals("Pending", status(0));
        // Row 0 is the pending course transfer. Its intent must carry the id, status and assignee
        // the detail screen reads.
        Intent course = tap(0);
        assertEquals(CourseTransferDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("301", course.getStringExtra("requestId"));
        assertEquals("Pending", course.getStringExtra("status"));
        assertEquals("Meera Iyer", course.getStringExtra("assignedTo"));
        assertEquals(ProgramTransferDetailsActivity.class.getName(), tap(1).getComponent().getClassName());
        Intent section = tap(2);
        assertEquals(SectionTransferDetailsActivity.class.getName(), section.getComponent().getClassName());
        assertEquals("Approved", section.getStringExtra("status"));
        // An unassigned request passes an empty string, not null, for assignedTo.
        assertEquals("", section.getStringExtra("assignedTo"));
    }

    @Test
    public void withdrawIsConfirmedReachesTheStandInAndTheListShowsItWithdrawn() {
        // The detail screen is started from the intent the row launched, so it gets exactly the
        // extras the real flow would give it.
        CourseTransferDetailsActivity details = Requests.start(CourseTransferDetailsActivity.class, tap(0));
        View withdraw = details.findViewById(R.id.tvWithdraw);
        // The withdraw action only appears once the details have loaded for a pending request, so
        // the click must wait for it.
        assertTrue(ServerRule.waitFor(() -> withdraw.getVisibility() == View.VISIBLE));
        withdraw.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(details.getString(R.string.are_you_sure_you_want_to_withdraw_your_request), shadowOf(confirm).getMessage().toString());
        // Confirming with the positive button sends the withdrawal; the screen finishes only after
        // that succeeds.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(ServerRule.waitFor(details::isFinishing));
        // Pausing and resuming the list makes it reload, and status(0) is polled until the
        // reloaded row reads Withdrawn.
        controller.pause().resume();
        assertTrue(ServerRule.waitFor(() -> "Withdrawn".equals(status(0))));
        // The lookup by id finds the first tvStatus in the window, which is row 0's.
        assertEquals("Withdrawn", text(controller.get(), R.id.tvStatus));
        // Reopening the same request shows the new status and hides withdraw, so a withdrawn
        // request cannot be withdrawn again.
        CourseTransferDetailsActivity again = Requests.start(CourseTransferDetailsActivity.class, tap(0));
        assertTrue(ServerRule.waitFor(() -> "Withdrawn".equals(text(again, R.id.tvRequestStatus))));
        assertEquals(View.GONE, again.findViewById(R.id.tvWithdraw).getVisibility());
    }
}
