/*
 * Reaches the re-registration prompt the way a user does: log in, wait for real module tiles to
 * replace the shimmer placeholders, scroll to the last tile, check that it reads
 * "Re-registration", click its card and start the prompt from the recorded intent. One test takes
 * the "later" path. The other takes the "complete" path twice, first with the default login and
 * then with new_student set to true, and expects a different screen each time.
 */
package com.oblaro.academiaau.modules.reregistration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblaro.academiaau.R;
import com.oblaro.academiaau.ServerRule;
import com.oblaro.academiaau.modules.dashboard.DashboardActivity;
import com.oblaro.academiaau.modules.reregistration.mainscreen.RegisterLaterActivity;
import com.oblaro.academiaau.modules.reregistration.mainscreen.RegistrationMainActivity;
import com.oblaro.academiaau.modules.reregistration.mainscreen.RegistrationStepsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The re-registration tile of the dashboard and its prompt: complete now or later. */
@RunWith(RobolectricTestRunner.class)
public class ReRegistrationActivityTest {
    @Rule public ServerRule server = new ServerRule();

    private ReRegistrationActivity prompt() throws Exception {
        ReReg.logIn();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView grid = dashboard.findViewById(R.id.rvModules);
        // the shimmer tiles come first: wait for the module tiles
        assertTrue(ServerRule.waitFor(() -> grid.getChildCount() > 2 && grid.getChildAt(0).findViewById(R.id.tvModuleName) instanceof TextView));
        // Scrolling to the final adapter position makes the last tile a laid-out child, so it can
        // be reached as the grid's last child.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        // The child count is checked first so that getChildAt(getChildCount() - 1) never receives
        // -1 while the grid is still empty.
        assertTrue(ServerRule.waitFor(() -> grid.getChildCount() > 0 && ((TextView) grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.tvModuleName)).getText().toString().equals("Re-registration")));
        // The click goes to the moduleCard inside the tile, because that view holds the listener.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.moduleCard).performClick();
        ReRegistrationActivity prompt = ReReg.next(dashboard, ReRegistrationActivity.class);
        assertEquals("Re-registration", ((TextView) prompt.findViewById(R.id.tvTitle)).getText().toString());
        return prompt;
    }

    @Test
    public void laterOpensRegisterLater() throws Exception {
        ReRegistrationActivity prompt = prompt();
        prompt.findViewById(R.id.completeLater).performClick();
        RegisterLaterActivity later = ReReg.next(prompt, RegisterLaterActivity.class);
        // The prompt is expected to finish itself when it hands off to RegisterLaterActivity.
        assertTrue(prompt.isFinishing());
        assertEquals("Complete registration later", ((TextView) later.findViewById(R.id.tvMessage)).getText().toString());
    }

    @Test
    public void nowOpensTheQuestionForAReturningStudentAndTheStepsForANewOne() throws Exception {
        ReRegistrationActivity prompt = prompt();
        prompt.findViewById(R.id.completeRegistration).performClick();
        assertEquals(RegistrationMainActivity.class.getName(), shadowOf(prompt).getNextStartedActivity().getComponent().getClassName());
        // logIn returns the preferences it filled, so new_student is stored on top of the same
        // login before the prompt is rebuilt.
        ReReg.logIn().setBooleanValue("new_student", true);
        // A fresh prompt built from an empty intent isolates the effect of the new_student flag
        // from anything the dashboard's intent carried.
        ReRegistrationActivity again = Robolectric.buildActivity(ReRegistrationActivity.class, new Intent()).setup().get();
        again.findViewById(R.id.completeRegistration).performClick();
        assertEquals(RegistrationStepsActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
