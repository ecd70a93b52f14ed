/*
 * Checks the detail screen for approved section-transfer request 303. It starts the screen with an
 * empty assignee, then waits for the target section and the mandatory card. Finally it checks the
 * program/batch layout: the course row and the voluntary card are hidden.
 */
package com.oblaro.academiaau.modules.myrequest.transfer;

import static com.oblaro.academiaau.modules.myrequest.Requests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.oblaro.academiaau.R;
import com.oblaro.academiaau.ServerRule;
import com.oblaro.academiaau.modules.myrequest.Requests;
import com.oblaro.academiaau.modules.myrequest.transfer.sectiontransfer.SectionTransferDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The section-transfer request STR-303 (approved, program/batch kind) as My requests opens it. */
@RunWith(RobolectricTestRunner.class)
public class SectionTransferDetailsActivityTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void showsProgramBatchAndSections() throws Exception {
        Requests.logIn();
        SectionTransferDetailsActivity screen = Requests.start(SectionTransferDetailsActivity.class,
                Requests.request(SectionTransferDetailsActivity.class, "303", "STR-303", "Approved", ""));
        // The target section and the mandatory card load separately, and the wait covers both
        // before the other labels are read.
        assertTrue(ServerRule.waitFor(() -> text(screen, R.id.tvToSection).equals("8-C") && screen.findViewById(R.id.cardMandatory).getVisibility() == View.VISIBLE));
        assertEquals("Grade 8", text(screen, R.id.tvProgram));
        assertEquals("2024-25 A", text(screen, R.id.tvBatch));
        assertEquals("8-A", text(screen, R.id.tvFromSection));
        assertEquals(2, ((ListView) screen.findViewById(R.id.lvMandatory)).getChildCount());
        // The empty assignedTo extra is shown as "-".
        assertEquals("-", text(screen, R.id.tvRequestAssignedTo));
        // The program/batch radio button is checked, which hides the course row; the divider stays
        // visible.
        assertTrue(((RadioButton) screen.findViewById(R.id.radioProgramBatch)).isChecked());
        assertEquals(View.GONE, screen.findViewById(R.id.llCourse).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.cardVoluntary).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.divider1).getVisibility());
    }
}
