/*
 * Drives the payment plan screen through Robolectric with an earlier choice passed in the
 * Payment_Plan extra. It checks that the screen shows that choice again, keeps Next disabled until
 * each plan row has a rule, and returns the combined plan-to-rule map as its result.
 */
package com.oblaro.academiaau.modules.reregistration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.oblaro.academiaau.R;
import com.oblaro.academiaau.ServerRule;
import com.oblaro.academiaau.modules.reregistration.paymentplan.RegistrationPaymentPlanActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** The payment plan step: a rule for every fee plan before Next, earlier choices shown again. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationPaymentPlanActivityTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void nextNeedsARuleForEveryPlanAndReturnsThem() throws Exception {
        ReReg.logIn();
        HashMap<Integer, Integer> earlier = new HashMap<>();
        // Plan 11 is already mapped to rule 112, so its row should open with that rule selected;
        // plan 12 has no entry and must be chosen on the screen.
        earlier.put(11, 112);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistrationPaymentPlanActivity.class).putExtra("Payment_Plan", earlier);
        RegistrationPaymentPlanActivity plan = Robolectric.buildActivity(RegistrationPaymentPlanActivity.class, intent).setup().get();
        ReReg.settle();
        RecyclerView rows = plan.findViewById(R.id.recyclerView);
        assertEquals(2, rows.getChildCount());
        // Position 2 in the first row's spinner is where rule 112 sits, so the earlier map was
        // read.
        assertEquals(2, ((Spinner) rows.getChildAt(0).findViewById(R.id.spnFeePlanRule)).getSelectedItemPosition());
        // Next stays off while the second plan still has no rule.
        assertFalse(plan.findViewById(R.id.btnNext).isEnabled());
        // Position 1 for plan 12 is expected to map to rule 121, as checked below.
        ReReg.select((Spinner) rows.getChildAt(1).findViewById(R.id.spnFeePlanRule), 1);
        assertTrue(plan.findViewById(R.id.btnNext).isEnabled());
        plan.findViewById(R.id.btnNext).performClick();
        // The result comes back under the same Payment_Plan key it was sent with.
        HashMap<?, ?> chosen = (HashMap<?, ?>) shadowOf(plan).getResultIntent().getSerializableExtra("Payment_Plan");
        assertEquals(112, chosen.get(11));
        assertEquals(121, chosen.get(12));
        // The caller's map still holds one entry, so the screen must build its result without
        // writing plan 12 into the map it was given.
        assertEquals(1, earlier.size());
    }
}
