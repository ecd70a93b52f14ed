/*
 * Checks the detail screen for request 301 opened with the extras the list would send. The @Before
 * method logs in, starts the screen and waits until the looked-up names and the mandatory document
 * adapter are all present. After that the tests read values without further waiting. The follow-up
 * and approval screens are started from the intents this screen launches, and each gets its own
 * polling wait.
 */
package com.oblaro.academiaau.modules.myrequest.transfer;

import static com.oblaro.academiaau.modules.myrequest.Requests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblaro.academiaau.R;
import com.oblaro.academiaau.ServerRule;
import com.oblaro.academiaau.modules.myrequest.Requests;
import com.oblaro.academiaau.modules.myrequest.others.ApprovalActivity;
import com.oblaro.academiaau.modules.myrequest.others.FollowupActivity;
import com.oblaro.academiaau.modules.myrequest.others.models.RequestDocumentsDto;
import com.oblaro.academiaau.modules.myrequest.transfer.coursetransfer.CourseTransferDetailsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The course-transfer request CTR-301 (pending) as My requests opens it. */
@RunWith(RobolectricTestRunner.class)
public class CourseTransferDetailsActivityTest {
    @Rule public ServerRule server = new ServerRule();
    private CourseTransferDetailsActivity screen;

    @Before
    public void open() throws Exception {
        Requests.logIn();
        screen = Requests.start(CourseTransferDetailsActivity.class,
                Requests.request(CourseTransferDetailsActivity.class, "301", "CTR-301", "Pending", "Meera Iyer"));
        // All of these conditions are combined because the tests then read the labels and lists
        // without waiting. Any field still empty here would make a later assertion fail.
        assertTrue(ServerRule.waitFor(() -> text(screen, R.id.tvToCourse).equals("German") && text(screen, R.id.tvFromCourse).equals("French")
                && text(screen, R.id.tvFromProgram).length() > 0 && ((ListView) screen.findViewById(R.id.lvMandatory)).getAdapter() != null));
    }

    private static String document(ListView list, int position) {
        // The adapter items are RequestDocumentsDto, so the document's name is read from the item
        // itself rather than from a row view.
        return ((RequestDocumentsDto) list.getAdapter().getItem(position)).getName();
    }

    @Test
    public void showsTheLookedUpNamesRequesterDialogAndDocuments() {
        assertEquals("Grade 8", text(screen, R.id.tvFromProgram));
        assertEquals("French", text(screen, R.id.tvFromCourse));
        assertEquals("Asha K Rao (Student)", text(screen, R.id.tvEnteredBy));
        assertEquals("Pending", text(screen, R.id.tvRequestStatus));
        assertEquals("Course transfer form", document(screen.findViewById(R.id.lvMandatory), 0));
        assertEquals("Coach letter", document(screen.findViewById(R.id.lvVoluntary), 0));
        // getChildCount counts the laid-out rows, so both optional documents must fit on screen.
        assertEquals(2, ((ListView) screen.findViewById(R.id.lvVoluntary)).getChildCount());
        // Tapping the requester area opens a dialog. Its name label joins the name with a code in
        // parentheses, with no space between them.
        screen.findViewById(R.id.rlRequesterDetails).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Asha K Rao(ADM5101)", ((TextView) dialog.findViewById(R.id.tvRequesterName)).getText().toString());
        assertEquals("2024-25 A", ((TextView) dialog.findViewById(R.id.tvBatch)).getText().toString());
        assertEquals("5550101", ((TextView) dialog.findViewById(R.id.tvMobileNumber)).getText().toString());
    }

    @Test
    public void followUpAndApprovalOpenTheirScreensWithTheStandInsRows() {
        // The execution row stays hidden for a request that is still pending.
        assertEquals(View.GONE, screen.findViewById(R.id.llExecution).getVisibility());
        screen.findViewById(R.id.llFollowup).performClick();
        Intent followup = shadowOf(screen).getNextStartedActivity();
        // The follow-up intent carries an int status of 2. A missing extra would read as the
        // default 0 and fail this check.
        assertEquals(2, followup.getIntExtra("status", 0));
        FollowupActivity follow = Requests.start(FollowupActivity.class, followup);
        RecyclerView rows = follow.findViewById(R.id.recyclerView);
        assertTrue(ServerRule.waitFor(() -> rows.getChildCount() == 1));
        assertEquals("Is there any update?", ((TextView) rows.getChildAt(0).findViewById(R.id.tvRemark)).getText().toString());
        // The follow-up screen's header shows the request status, not the follow-up's own state.
        assertEquals("Pending", text(follow, R.id.tvHeader));

        screen.findViewById(R.id.llApproval).performClick();
        // The approval screen is started from the next launched intent, which this click put at
        // the front of the queue.
        ApprovalActivity approval = Requests.start(ApprovalActivity.class, shadowOf(screen).getNextStartedActivity());
        RecyclerView approvals = approval.findViewById(R.id.recyclerView);
        assertTrue(ServerRule.waitFor(() -> approvals.getChildCount() == 1));
        assertEquals("Assigned", ((TextView) approvals.getChildAt(0).findViewById(R.id.tvActionType)).getText().toString());
        // The approval row's assigned user matches the assignee passed in the opening extras.
        assertEquals("Meera Iyer", ((TextView) approvals.getChildAt(0).findViewById(R.id.tvAssignedUser)).getText().toString());
    }
}
