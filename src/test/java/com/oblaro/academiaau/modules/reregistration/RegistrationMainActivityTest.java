/*
 * answer runs the "will the student return" flow for one choice. It logs in, settles the loads,
 * picks the radio button, presses Next with no selection to check the toast, picks a spinner
 * position, presses Next again, confirms the dialog, then waits for the screen to finish and
 * checks that it went to the dashboard. Each test then reads back the create posts the server
 * kept, one per fee plan.
 */
package com.oblaro.academiaau.modules.reregistration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.oblaro.academiaau.R;
import com.oblaro.academiaau.ServerRule;
import com.oblaro.academiaau.modules.dashboard.DashboardActivity;
import com.oblaro.academiaau.modules.reregistration.mainscreen.RegistrationMainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** "Will the student return next year?": no with a reason, or a transfer to another school, posted per fee plan. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationMainActivityTest {
    @Rule public ServerRule server = new ServerRule();

    private RegistrationMainActivity answer(int choice, int spinner, String unchosen, int position) throws Exception {
        ReReg.logIn();
        RegistrationMainActivity main = Robolectric.buildActivity(RegistrationMainActivity.class).setup().get();
        ReReg.settle();
        main.findViewById(choice).performClick();
        main.findViewById(R.id.btnNext).performClick();
        // The first Next is pressed before any spinner choice, so the toast must name the missing
        // selection.
        assertEquals(unchosen, ShadowToast.getTextOfLatestToast());
        ReReg.select(main.findViewById(spinner), position);
        main.findViewById(R.id.btnNext).performClick();
        // The positive button of the confirmation dialog sends the posts; without it the activity
        // never finishes.
        ReReg.confirm();
        assertTrue(ServerRule.waitFor(main::isFinishing));
        assertEquals(DashboardActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        return main;
    }

    @Test
    public void notReturningPostsTheReasonForEachFeePlan() throws Exception {
        answer(R.id.rbNo, R.id.spnFeedback, "Please select feedback", 2);
        JSONArray posted = ReReg.created();
        // Two posts are expected, one per fee plan; the other test shows plan 11 first and this
        // one plan 12 second.
        assertEquals(2, posted.length());
        JSONObject plan = posted.getJSONObject(1);
        assertEquals(12, plan.getInt("feePlanId"));
        assertEquals(101, plan.getInt("studentId"));
        // The feedback posted is 2, the same value as the spinner position chosen in answer.
        assertEquals(2, plan.getInt("parentFeedback"));
        assertFalse(plan.getBoolean("whetherStudentContinueInNAY"));
    }

    @Test
    public void transferPostsTheSchool() throws Exception {
        answer(R.id.rbTransfer, R.id.spnSchool, "Please select school", 1);
        JSONObject plan = ReReg.created().getJSONObject(0);
        assertEquals(11, plan.getInt("feePlanId"));
        assertEquals(21, plan.getInt("academyLocation"));
        // A transfer posts the school's location and leaves parentFeedback out entirely.
        assertFalse(plan.has("parentFeedback"));
    }
}
