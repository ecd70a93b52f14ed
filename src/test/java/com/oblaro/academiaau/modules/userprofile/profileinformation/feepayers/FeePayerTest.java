/*
 * Tests the fee payer list, its detail screen and the add form. rows logs in, sets up the shared
 * list controller and waits for the expected count. tapMenu, also used by the documents test,
 * opens a screen through the options menu. The add test fills dependent spinners in order, waiting
 * each time for the next list to load: country, then region, then city. Payment mode comes before
 * the bank fields, and bank before branch code. The saved record is finally checked through the
 * server's REST endpoint.
 */
package com.oblaro.academiaau.modules.userprofile.profileinformation.feepayers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.oblaro.academiaau.R;
import com.oblaro.academiaau.ServerRule;
import com.oblaro.academiaau.databinding.AddFeePayerActivityBinding;
import com.oblaro.academiaau.modules.userprofile.UserInfoActivityTest;
import com.oblaro.academiaau.modules.userprofile.profileinformation.disciplinaryaction.DisciplinaryActionTest;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FeePayerTest {
    @Rule public ServerRule server = new ServerRule();

    /**
     * Shared across one test so it can read the intents the list started, and be paused and
     * resumed to reload.
     */
    private final ActivityController<FeePayersActivity> list = Robolectric.buildActivity(FeePayersActivity.class);

    /**
     * count is the number of fee payers the server holds at that point: 1 at the start, 2 after an
     * add.
     */
    private ListView rows(int count) {
        UserInfoActivityTest.logIn(RuntimeEnvironment.getApplication(), "student1", "Student@123", 10022);
        ListView rows = list.setup().get().findViewById(R.id.lvRecords);
        assertTrue(ServerRule.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == count));
        return rows;
    }

    /** Taps the screen's menu item with that title; returns the screen it starts. */
    public static Intent tapMenu(Activity activity, int title) {
        // RoboMenu lets the options menu be filled through onCreateOptionsMenu without a real
        // action bar.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // getTitle returns a CharSequence, so the titles are compared with contentEquals.
            // Every matching item is clicked. If nothing was started, the method returns null.
            if (activity.getString(title).contentEquals(item.getTitle())) ((RoboMenuItem) item).click();
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Chooses the row as a person does: the spinner reports it once, when laid out (not also at once, as Robolectric's default does). */
    private static void select(Spinner spinner, int position) {
        // The property makes Robolectric's spinner report the selection only on layout. Clearing
        // it at once keeps the default for other spinners.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        spinner.setSelection(position);
        System.clearProperty("robolectric.useRealSpinnerSelection");
        // Idling 100 ms runs the layout pass, and with it the one selection callback, which may
        // load the next spinner's rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void waitForRows(Spinner spinner, int count) {
        // A count of 0 is valid, as for branch codes before a bank is chosen. The idle afterwards
        // lets callbacks caused by the new rows run.
        assertTrue(ServerRule.waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == count));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void showsAFeePayerAndDownloadsItsDocument() throws Exception {
        ListView rows = rows(1);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        // Built from the intent the row click recorded, so the detail screen gets whatever the
        // list passed to it.
        Activity screen = Robolectric.buildActivity(FeePayerDetailActivity.class, shadowOf(list.get()).getNextStartedActivity()).setup().get();
        assertEquals("Mrs Nina Rao", DisciplinaryActionTest.text(screen, R.id.tvFeePayerName));
        assertEquals("nina.rao@mail.example", DisciplinaryActionTest.text(screen, R.id.tvEmailId));
        assertEquals("Yes", DisciplinaryActionTest.text(screen, R.id.tvCheckCredit));
        // The document row only appears once its details have loaded, so the test waits for it.
        assertTrue(ServerRule.waitFor(() -> screen.findViewById(R.id.llDocument).getVisibility() == View.VISIBLE));
        assertEquals("id_proof.pdf", DisciplinaryActionTest.text(screen, R.id.tvAttachment));
        // The click starts the download, whose toast and opened file downloaded then checks.
        screen.findViewById(R.id.llDocument).performClick();
        assertEquals("Identity document of the fee payer.\n", DisciplinaryActionTest.downloaded(screen));
    }

    @Test
    public void addsAFeePayerWithTheFormAndListsIt() throws Exception {
        ListView rows = rows(1);
        Intent intent = tapMenu(list.get(), R.string.add_fee_payer);
        AddFeePayerActivity form = Robolectric.buildActivity(AddFeePayerActivity.class, intent).setup().get();
        AddFeePayerActivityBinding b = form.getBinding();
        waitForRows(b.spnTitle, 4);
        waitForRows(b.spnCountry, 4);
        // Submitting the untouched form must be refused with a "Please select" message.
        b.btnSubmit.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please select "));
        select(b.spnTitle, 2);
        b.etFname.setText("Kiran");
        b.etLname.setText("Rao");
        b.etAddress.setText("4 Lake Road");
        select(b.spnCountry, 1);
        // Choosing a country loads three regions, and choosing a region loads three cities.
        waitForRows(b.spnRegion, 3);
        select(b.spnRegion, 1);
        waitForRows(b.spnCity, 3);
        select(b.spnCity, 1);
        b.etMobileNumber.setText("821234567");
        b.etHomeEmail.setText("kiran@mail.example");
        // Payment mode 1 brings in the debit order dates and the banks. Branch codes stay at 0
        // rows until a bank is chosen.
        select(b.spnPaymentMode, 1);
        waitForRows(b.spnDebitOrderDate, 3);
        waitForRows(b.spnBankName, 3);
        waitForRows(b.spnBranchCode, 0);
        select(b.spnDebitOrderDate, 1);
        select(b.spnAccountType, 2);
        b.etAccountNumber.setText("12345678");
        b.etAccountName.setText("K Rao");
        select(b.spnBankName, 1);
        // Bank 1 loads two branch codes, and the form takes 250655 as its branch code.
        waitForRows(b.spnBranchCode, 2);
        assertEquals("250655", form.getBranchCode());
        b.btnSubmit.performClick();
        assertTrue(ServerRule.waitFor(form::isFinishing));
        assertEquals("Success: Fee payer added successfully", ShadowToast.getTextOfLatestToast());
        // Resuming reloads the list. The new fee payer comes second, at index 1, with the title
        // chosen at spinner index 2 showing as Mrs.
        list.pause().resume();
        assertTrue(ServerRule.waitFor(() -> rows.getAdapter().getCount() == 2));
        assertTrue(String.valueOf(rows.getAdapter().getItem(1)).contains("Mrs Kiran Rao"));
        try (InputStream in = new URL(System.getProperty("academia.server") + "/rest/feePayerDetail/findAllByPersonId?personId=1101").openStream()) {
            JSONObject kept = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("whatever").getJSONObject(1);
            // One string checks four stored values in order: city id 51, branch code 250655, bank
            // id 1 and debit order date id 1.
            assertEquals("51 250655 1 1", kept.get("cityId") + " " + kept.get("branchCode") + " " + kept.getJSONObject("bank").get("id") + " " + kept.getJSONObject("debitOrderDateCSM").get("id"));
        }
    }
}
