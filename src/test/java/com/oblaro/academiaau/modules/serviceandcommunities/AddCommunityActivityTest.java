/*
 * Checks the add-community flow from the my-communities list for person 1101. The list screen
 * passes the ids of communities already joined to the add screen, whose spinner then refuses them.
 * Submit demands a community, then a joining date, and after a successful submit the list shows
 * the new row once the list screen is paused and resumed.
 */
package com.oblaro.academiaau.modules.serviceandcommunities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.oblaro.academiaau.R;
import com.oblaro.academiaau.ServerRule;
import com.oblaro.academiaau.managers.SharedPrefrenceManager;
import com.oblaro.academiaau.modules.serviceandcommunities.groups.mycommunities.AddCommunityActivity;
import com.oblaro.academiaau.modules.serviceandcommunities.groups.mycommunities.MyCommunitiesActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/** The communities tile: person 1101 has joined Robotics Club and Music Society and joins the Debate Club. */
@RunWith(RobolectricTestRunner.class)
public class AddCommunityActivityTest {
    @Rule public ServerRule server = new ServerRule();

    /**
     * Waits until the list's adapter exists and holds exactly the expected count, then returns the
     * list.
     */
    private static ListView waitRows(MyCommunitiesActivity screen, int count) {
        ListView rows = screen.findViewById(R.id.lvItems);
        assertTrue(ServerRule.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == count));
        return rows;
    }

    @Test
    public void joinedCannotBeChosenDateIsRequiredAndTheJoinIsKept() {
        new SharedPrefrenceManager(RuntimeEnvironment.getApplication()).setPersonIDInSP(1101);
        ActivityController<MyCommunitiesActivity> controller = Robolectric.buildActivity(MyCommunitiesActivity.class).setup();
        MyCommunitiesActivity mine = controller.get();
        waitRows(mine, 2);
        mine.findViewById(R.id.fabAdd).performClick();
        Intent intent = shadowOf(mine).getNextStartedActivity();
        // Ids 1 and 2, the two joined communities, arrive as a serializable list under
        // community_list.
        assertEquals(new ArrayList<>(Arrays.asList(1, 2)), intent.getSerializableExtra("community_list"));
        AddCommunityActivity add = Robolectric.buildActivity(AddCommunityActivity.class, intent).setup().get();
        Spinner spinner = add.findViewById(R.id.spnCommunityName);
        // The spinner is waited on until all five entries have loaded.
        assertTrue(ServerRule.waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 5));
        select(spinner, 1);
        // Position 1 is an already joined community, so the screen moves the selection back to 0.
        assertEquals(0, spinner.getSelectedItemPosition());
        add.findViewById(R.id.btnSubmit).performClick();
        // With no community selected, Submit is refused with a toast.
        assertEquals("Please select Community name", ShadowToast.getTextOfLatestToast());
        select(spinner, 3);
        // Position 3 is not in community_list, so it stays selected.
        assertEquals(3, spinner.getSelectedItemPosition());
        add.findViewById(R.id.btnSubmit).performClick();
        // A community alone is not enough; the joining date is checked next.
        assertEquals("Please select Date of joining", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.tvDOJ).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from 0.
        picker.updateDate(2024, 8, 10);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the picker's callback so tvDOJ is filled before Submit is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) add.findViewById(R.id.etRemark)).setText("Inter-school debates");
        add.findViewById(R.id.btnSubmit).performClick();
        assertTrue(ServerRule.waitFor(add::isFinishing));
        // The list shows the new row only after this pause and resume.
        controller.pause().resume();
        ListView rows = waitRows(mine, 3);
        // The new community is the third row, after the two already joined.
        assertEquals("Debate Club", ((Map<?, ?>) rows.getAdapter().getItem(2)).get("name"));
    }

    private static void select(Spinner spinner, int position) {
        // setSelection does not call the item-selected listener at once; idling the main looper
        // delivers it.
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
