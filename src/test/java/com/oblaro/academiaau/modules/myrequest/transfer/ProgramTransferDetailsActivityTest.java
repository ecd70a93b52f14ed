/*
 * Checks the detail screen for closed request 302 and the execution screen it opens. The first
 * test waits until every looked-up label and the mandatory card are ready, checks which controls a
 * closed request hides, then follows the execution intent. The second test starts the execution
 * screen directly with empty extras to cover the no-date case.
 */
package com.oblaro.academiaau.modules.myrequest.transfer;

import static com.oblaro.academiaau.modules.myrequest.Requests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.oblaro.academiaau.R;
import com.oblaro.academiaau.ServerRule;
import com.oblaro.academiaau.modules.myrequest.Requests;
import com.oblaro.academiaau.modules.myrequest.others.TransferExecutionActivity;
import com.oblaro.academiaau.modules.myrequest.transfer.programtransfer.ProgramTransferDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The program-transfer request PTR-302 (closed, executed) as My requests opens it. */
@RunWith(RobolectricTestRunner.class)
public class ProgramTransferDetailsActivityTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void showsTheLookupsAndExecutionOpensWithTheClosureReason() throws Exception {
        Requests.logIn();
        ProgramTransferDetailsActivity screen = Requests.start(ProgramTransferDetailsActivity.class,
                Requests.request(ProgramTransferDetailsActivity.class, "302", "PTR-302", "Closed", "Meera Iyer"));
        // Period, seat type, intake and both program names come from separate lookups, so the wait
        // holds until all of them are filled and the mandatory card is visible.
        assertTrue(ServerRule.waitFor(() -> text(screen, R.id.tvPeriod).equals("Term 1") && text(screen, R.id.tvSeatType).equals("Regular")
                && text(screen, R.id.tvIntake).equals("2024-25 E") && text(screen, R.id.tvFromProgram).equals("Grade 8")
                && text(screen, R.id.tvToProgram).equals("Grade 8 Evening") && screen.findViewById(R.id.cardMandatory).getVisibility() == View.VISIBLE));
        assertEquals("Grade 8", text(screen, R.id.tvFromProgram));
        assertEquals("Grade 8 Evening", text(screen, R.id.tvToProgram));
        assertEquals(2, ((ListView) screen.findViewById(R.id.lvMandatory)).getChildCount());
        // A closed request keeps the count label's space (INVISIBLE) but drops withdraw and
        // follow-up entirely (GONE).
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tvCount).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tvWithdraw).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.llFollowup).getVisibility());
        assertEquals("Fees to be adjusted", text(screen, R.id.tvComment));

        screen.findViewById(R.id.llExecution).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // The approver's name travels as an intent extra; the execution screen shows it after a
        // fixed prefix that ends in ": ".
        assertEquals("Vikram Rao", intent.getStringExtra("approverName"));
        TransferExecutionActivity execution = Requests.start(TransferExecutionActivity.class, intent);
        // The closure reason label is filled by a lookup, so it is polled; the remark is already
        // there by then.
        assertTrue(ServerRule.waitFor(() -> text(execution, R.id.tvClosureReason).equals("Request fulfilled")));
        assertEquals("Transferred from next term", text(execution, R.id.tvClosureRemark));
        assertTrue(text(execution, R.id.tvUserName).endsWith(": Vikram Rao"));
    }

    @Test
    public void executionWithoutADateShowsADash() {
        // Starts the execution screen without login or a launching screen; every extra is empty,
        // and the closure reason id is "0".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransferExecutionActivity.class)
                .putExtra("approverName", "").putExtra("closureReasonId", "0").putExtra("remark", "").putExtra("executionDate", "");
        // An empty execution date is shown as "-" instead of a formatted date.
        assertEquals("-", text(Requests.start(TransferExecutionActivity.class, intent), R.id.tvRequestExecuted));
    }
}
