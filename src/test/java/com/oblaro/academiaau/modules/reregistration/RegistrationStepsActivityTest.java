/*
 * Walks a returning student through the whole re-registration flow in one test. The main screen's
 * Yes answer opens the steps screen, each step activity is built from the intent the steps screen
 * fired, and its result is handed back by hand through back. The second step and Next stay locked
 * until earlier steps are done, and a recreate checks that finished work survives. After the terms
 * are ticked and confirmed, the posted records are read to check that the plan, fee payer and
 * medical details were merged into each one.
 */
package com.oblaro.academiaau.modules.reregistration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.oblaro.academiaau.R;
import com.oblaro.academiaau.ServerRule;
import com.oblaro.academiaau.commonclass.models.ParentDto;
import com.oblaro.academiaau.modules.dashboard.DashboardActivity;
import com.oblaro.academiaau.modules.reregistration.feepayer.RegistrationAddFeePayerActivity;
import com.oblaro.academiaau.modules.reregistration.mainscreen.RegistrationMainActivity;
import com.oblaro.academiaau.modules.reregistration.mainscreen.RegistrationStepsActivity;
import com.oblaro.academiaau.modules.reregistration.mainscreen.TermAndConditionActivity;
import com.oblaro.academiaau.modules.reregistration.medicalcondition.ReregistrationMedicalDetailsActivity;
import com.oblaro.academiaau.modules.reregistration.paymentplan.RegistrationPaymentPlanActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** A returning student's re-registration: the three steps, then the terms and the create post. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationStepsActivityTest {
    @Rule public ServerRule server = new ServerRule();

    /**
     * The steps screen's controller is kept in a field so open and back can reach its activity and
     * drive pause, resume and recreate on it.
     */
    private ActivityController<RegistrationStepsActivity> steps;

    /** Opens the step behind the button and returns the screen, loaded. */
    private <T extends Activity> T open(int button, Class<T> type) throws Exception {
        steps.get().findViewById(button).performClick();
        // peekNext leaves the started request queued, so back can still take it with getNext when
        // it delivers the result.
        T screen = Robolectric.buildActivity(type, shadowOf(steps.get()).peekNextStartedActivityForResult().intent).setup().get();
        ReReg.settle();
        return screen;
    }

    /** Hands the finished step's result back to the steps screen. */
    private void back(Activity step) {
        assertTrue(step.isFinishing());
        // Taking the queued request pairs this result with the request the steps screen actually
        // made.
        ShadowActivity.IntentForResult sent = shadowOf(steps.get()).getNextStartedActivityForResult();
        // The result is delivered between pause and resume, the order in which a screen covered by
        // another activity receives it.
        steps.pause();
        shadowOf(steps.get()).receiveResult(sent.intent, shadowOf(step).getResultCode(), shadowOf(step).getResultIntent());
        steps.resume();
    }

    @Test
    public void returningStudentCompletesTheStepsAndThePlanPayerAndMedicalArePosted() throws Exception {
        ReReg.logIn();
        RegistrationMainActivity main = Robolectric.buildActivity(RegistrationMainActivity.class).setup().get();
        ReReg.settle();
        // Yes marks the student as continuing, which the posted record later carries as
        // whetherStudentContinueInNAY.
        main.findViewById(R.id.rbYes).performClick();
        main.findViewById(R.id.btnNext).performClick();
        // The steps screen is built from the intent the main screen really started, so it gets
        // that screen's extras.
        steps = Robolectric.buildActivity(RegistrationStepsActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // With no step done, both the second step and Next are disabled.
        assertTrue(!steps.get().findViewById(R.id.ivAdd2).isEnabled() && !steps.get().findViewById(R.id.btnNext).isEnabled());

        RegistrationPaymentPlanActivity plan = open(R.id.ivAdd1, RegistrationPaymentPlanActivity.class);
        RecyclerView plans = plan.findViewById(R.id.recyclerView);
        // Rule position 1 is chosen in both plan rows; for plan 11 that is rule 111, the value
        // checked in the posted record.
        for (int i = 0; i < 2; i++) ReReg.select((Spinner) plans.getChildAt(i).findViewById(R.id.spnFeePlanRule), 1);
        plan.findViewById(R.id.btnNext).performClick();
        back(plan);
        steps.recreate(); // a rotation keeps the finished step and its plan
        assertTrue(steps.get().findViewById(R.id.ivAdd2).isEnabled());

        RegistrationAddFeePayerActivity payer = open(R.id.ivAdd2, RegistrationAddFeePayerActivity.class);
        // The fee payer form opens already filled, so Next is pressed without typing anything.
        assertEquals("Johannesburg", ((ParentDto) ((Spinner) payer.findViewById(R.id.spnCity)).getSelectedItem()).getValue());
        payer.findViewById(R.id.btnNext).performClick();
        back(payer);

        ReregistrationMedicalDetailsActivity medical = open(R.id.ivAdd3, ReregistrationMedicalDetailsActivity.class);
        // Skipping the medical step still counts as completing it, as the tick checked below
        // shows.
        medical.findViewById(R.id.tvSkip).performClick();
        back(medical);
        assertEquals(View.VISIBLE, steps.get().findViewById(R.id.ivCompleted3).getVisibility());

        steps.get().findViewById(R.id.btnNext).performClick();
        TermAndConditionActivity terms = ReReg.next(steps.get(), TermAndConditionActivity.class);
        ReReg.settle();
        // One document is listed for the fee plan.
        assertEquals(1, ((android.widget.ListView) terms.findViewById(R.id.lvDocumentWithText)).getAdapter().getCount());
        // All three boxes must be ticked before Complete enables.
        for (int box : new int[]{R.id.cb1, R.id.cb2, R.id.cb3}) terms.findViewById(box).performClick();
        assertTrue(terms.findViewById(R.id.btnComplete).isEnabled());
        terms.findViewById(R.id.btnComplete).performClick();
        ReReg.confirm();
        // Finishing is waited for rather than checked at once; once finished, the terms screen
        // must have started the dashboard.
        assertTrue(ServerRule.waitFor(terms::isFinishing));
        assertEquals(DashboardActivity.class.getName(), shadowOf(terms).getNextStartedActivity().getComponent().getClassName());

        JSONArray posted = ReReg.created();
        // One record per fee plan, two in all.
        assertEquals(2, posted.length());
        // The order of the two records is not fixed, so the plan-11 record is picked by its
        // feePlanId.
        JSONObject tuition = posted.getJSONObject(0).getInt("feePlanId") == 11 ? posted.getJSONObject(0) : posted.getJSONObject(1);
        assertEquals(111, tuition.getInt("feeRuleId"));
        assertTrue(tuition.getBoolean("whetherStudentContinueInNAY"));
        JSONObject feePayer = tuition.getJSONObject("wsFeePayerDetail");
        assertEquals("Nina", feePayer.getString("firstName"));
        // The salutation is sent as a nested object carrying an id, while cityId is sent as a
        // string.
        assertEquals(2, feePayer.getJSONObject("salutation").getInt("id"));
        assertEquals("51", feePayer.getString("cityId"));
        // The medical details ride inside each record under wsMedicalDetails, filled from the
        // student's record even though the step was skipped.
        assertEquals("Student Health Plan", tuition.getJSONObject("wsMedicalDetails").getString("scheme"));
    }
}
