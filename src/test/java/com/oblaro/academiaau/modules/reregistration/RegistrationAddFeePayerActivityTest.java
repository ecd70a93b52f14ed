/*
 * Drives the fee payer form one field at a time and checks the toast that each missing field
 * produces. open starts the activity with an empty "Fee_Payer" extra and settles until requests
 * finish. next advances the main looper a second, presses Next and returns the latest toast.
 * result asserts the form finished and parses the JSON it returned under "Fee_Payer". Spinner
 * choices that can start requests are followed by ReReg.settle before the next step.
 */
package com.oblaro.academiaau.modules.reregistration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.oblaro.academiaau.R;
import com.oblaro.academiaau.ServerRule;
import com.oblaro.academiaau.modules.reregistration.feepayer.RegistrationAddFeePayerActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The fee payer step, loaded from the student's first fee payer: the checks the form makes and what it returns. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationAddFeePayerActivityTest {
    @Rule public ServerRule server = new ServerRule();

    /**
     * Set by open and read by next, type and result, so open must run first in each test.
     */
    private RegistrationAddFeePayerActivity payer;

    private RegistrationAddFeePayerActivity open() throws Exception {
        ReReg.logIn();
        // The extra is present but holds an empty string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistrationAddFeePayerActivity.class).putExtra("Fee_Payer", "");
        payer = Robolectric.buildActivity(RegistrationAddFeePayerActivity.class, intent).setup().get();
        ReReg.settle();
        return payer;
    }

    private String next() {
        // Advancing the clock by one second lets work already posted on the main looper run before
        // Next is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        payer.findViewById(R.id.btnNext).performClick();
        // This returns the most recent toast, which may be an older one if this press showed none;
        // the final next() calls ignore the value for that reason.
        return ShadowToast.getTextOfLatestToast();
    }

    private void type(int field, String text) {
        ((EditText) payer.findViewById(field)).setText(text);
    }

    private JSONObject result() throws Exception {
        // A form that passes every check finishes the activity; its result intent is read only
        // after that.
        assertTrue(payer.isFinishing());
        return new JSONObject(shadowOf(payer).getResultIntent().getStringExtra("Fee_Payer"));
    }

    @Test
    public void debitOrderNeedsDateAccountAndBankAndSendsBankAndBranch() throws Exception {
        open();
        // Position 1 of the payment mode spinner is the debit order choice, which shows the
        // llDebit section.
        ReReg.select(payer.findViewById(R.id.spnPaymentMode), 1);
        ReReg.settle();
        assertEquals(View.VISIBLE, payer.findViewById(R.id.llDebit).getVisibility());
        // With debit order chosen and no date picked, the date is the first check that fails.
        assertEquals("Please select Debit order date", next());
        ReReg.select(payer.findViewById(R.id.spnDebitOrderDate), 2);
        ReReg.settle();
        ReReg.select(payer.findViewById(R.id.spnAccountType), 2);
        type(R.id.etAccountNumber, "62001234567");
        type(R.id.etAccountName, "N Rao");
        assertEquals("Please select Bank name", next());
        // The bank is settled before the branch is picked, so the branch spinner has its entries
        // loaded when position 1 is selected.
        ReReg.select(payer.findViewById(R.id.spnBankName), 1);
        ReReg.settle();
        ReReg.select(payer.findViewById(R.id.spnBranchCode), 1);
        next();
        JSONObject sent = result();
        assertEquals("DEBIT_ORDER", sent.getString("paymentMode"));
        assertEquals("SAVINGS", sent.getString("accountType"));
        assertEquals(1, sent.getJSONObject("bank").getInt("id"));
        // Branch position 1 is expected to send branch code 255005 as a number, while the bank is
        // sent as an object with its id.
        assertEquals(255005, sent.getInt("branchCode"));
        // Date position 2 is expected to send a debitOrderDateCSM object with id 2.
        assertEquals(2, sent.getJSONObject("debitOrderDateCSM").getInt("id"));
    }

    @Test
    public void mobileLengthFollowsTheChosenCountry() throws Exception {
        open();
        EditText mobile = payer.findViewById(R.id.etMobileNumber);
        // Choosing country position 2 empties the mobile field and sets a length rule of exactly
        // 10 digits, as the toast below shows.
        ReReg.select(payer.findViewById(R.id.spnMNCountryCode), 2);
        assertEquals("", mobile.getText().toString());
        type(R.id.etMobileNumber, "98450");
        // Minimum and maximum are both 10, so five digits are rejected.
        assertEquals("Please enter Mobile number between 10 to 10", next());
        type(R.id.etMobileNumber, "98450123456");
        // Typing eleven digits leaves the first ten in the field, so the field caps the input at
        // the chosen country's length.
        assertEquals("9845012345", mobile.getText().toString());
        next();
        JSONObject sent = result();
        assertEquals("91", sent.getString("countryCode"));
        assertEquals("9845012345", sent.getString("mobileNumber"));
    }

    @Test
    public void companyNeedsItsNameAndAWorkEmail() throws Exception {
        open();
        // Payer type position 1 is sent as CORPORATE and shows the company name section.
        ReReg.select(payer.findViewById(R.id.spnPayerType), 1);
        assertEquals(View.VISIBLE, payer.findViewById(R.id.llCompanyName).getVisibility());
        assertEquals("Please enter Name of company", next());
        type(R.id.etCompanyName, "Delta Works");
        type(R.id.etCPFirstName, "Nina");
        // The company name and first name pass, so the work email is the next check that fails.
        assertEquals("Please enter Email (work)", next());
        type(R.id.etWorkEmail, "accounts@delta.example");
        payer.findViewById(R.id.radioCurrentYear).performClick();
        next();
        JSONObject sent = result();
        assertEquals("CORPORATE", sent.getString("payerType"));
        assertTrue(sent.getBoolean("applicableForCurrentYear"));
        // A corporate payer is expected to send salutation as JSON null, not leave the key out.
        assertTrue(sent.isNull("salutation"));
    }
}
