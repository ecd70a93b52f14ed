/*
 * Follows a withdraw-from-program request from the menu of the loaded request list to a new row in
 * that list. attach answers the form's document picker with a file URI, so no real picker runs.
 * The test first submits with no remark, then adds and removes a document, and finally submits
 * with a remark. It then resumes the list and reads the fourth row's type, status, code and date.
 */
package com.oblaro.academiaau.modules.myrequest.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblaro.academiaau.R;
import com.oblaro.academiaau.ServerRule;
import com.oblaro.academiaau.modules.myrequest.Requests;
import com.oblaro.academiaau.modules.myrequest.main.MyRequestMainActivity;
import com.oblaro.academiaau.modules.myrequest.transfer.withdrawprogram.AddWithdrawProgramActivity;
import com.oblaro.academiaau.utils.DateUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Raising a withdraw-from-program request from My requests' menu. */
@RunWith(RobolectricTestRunner.class)
public class AddWithdrawProgramActivityTest {
    @Rule public ServerRule server = new ServerRule();

    /**
     * Clicking the add-document icon starts the picker for a result. The reply's URI has the given
     * name as its last path segment, and that name is what the attachment row shows.
     */
    private static void attach(AddWithdrawProgramActivity form, String file) {
        form.findViewById(R.id.ivAddDocument).performClick();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///docs/" + file)));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void documentsAreAttachedAndRemovedAndTheRequestReachesTheList() throws Exception {
        Requests.logIn();
        ActivityController<MyRequestMainActivity> main = Robolectric.buildActivity(MyRequestMainActivity.class).setup();
        RecyclerView list = main.get().findViewById(R.id.recyclerView);
        assertTrue(ServerRule.waitFor(() -> list.getChildCount() == 3));
        // Clicking the menu item launches the form. The launched intent is then started for real,
        // so the form gets whatever extras the list passes.
        shadowOf(main.get()).clickMenuItem(R.id.addRequest);
        AddWithdrawProgramActivity form = Requests.start(AddWithdrawProgramActivity.class, shadowOf(main.get()).getNextStartedActivity());

        // Submitting with an empty remark shows the request_enter_remark toast instead of sending.
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals(form.getString(R.string.request_enter_remark), ShadowToast.getTextOfLatestToast());

        ListView documents = form.findViewById(R.id.lvVoluntary);
        attach(form, "leaving_letter.pdf");
        assertEquals(View.VISIBLE, documents.getVisibility());
        // The row is built straight from the adapter, so it does not depend on the ListView having
        // laid out its children.
        View row = documents.getAdapter().getView(0, null, documents);
        assertEquals("leaving_letter.pdf", ((TextView) row.findViewById(R.id.tvAttachment)).getText().toString());
        // Cancelling the only attachment empties the adapter, and the empty list hides itself with
        // GONE.
        row.findViewById(R.id.ivCancel).performClick();
        assertEquals(0, documents.getAdapter().getCount());
        assertEquals(View.GONE, documents.getVisibility());

        attach(form, "parent_consent.pdf");
        ((EditText) form.findViewById(R.id.etRemark)).setText("Relocating abroad");
        form.findViewById(R.id.btnSubmit).performClick();
        // The form finishes only once the submission goes through, so the wait also proves the
        // request was sent.
        assertTrue(ServerRule.waitFor(form::isFinishing));
        main.pause().resume();
        // After resume the list reloads with four requests instead of three.
        assertTrue(ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 4));
        // The fourth row may not be laid out, so the test creates and binds a view holder for
        // position 3 itself. The raw adapter type needs the unchecked cast the annotation allows.
        RecyclerView.ViewHolder added = list.getAdapter().createViewHolder(list, 0);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(added, 3);
        assertEquals("Withdraw From Program", ((TextView) added.itemView.findViewById(R.id.tvRequestType)).getText().toString());
        assertEquals("Open", ((TextView) added.itemView.findViewById(R.id.tvStatus)).getText().toString());
        assertEquals("WPR-304", ((TextView) added.itemView.findViewById(R.id.tvRequestCode)).getText().toString());
        // The date is formatted by the same helper and for the current time, so it matches the row
        // only when the request is dated today.
        assertEquals(DateUtil.Companion.getAcademiaDateFormatFromLongDate(System.currentTimeMillis(), form),
                ((TextView) added.itemView.findViewById(R.id.tvRequestDate)).getText().toString());
    }
}
