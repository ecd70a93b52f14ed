/*
 * End-to-end tests of the make-payment screen against canned server answers. They cover the tab
 * layout, the selections and part-amount edits that drive the payable total, the terms dialog, and
 * the hand-off to each payment gateway chosen through Flags. Before each test a real sign-in runs,
 * and the session preferences and active currencies are stored. After each test the gateway flag
 * and the select-all switch are reset, because both are static and would carry into the next test.
 * Helpers reach the bills page (adapter item 0) and the fee heads page (item 1), and read back
 * what the server kept through the blocking get().
 */
package com.oblaro.academiaau.modules.fees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.oblaro.academiaau.R;
import com.oblaro.academiaau.ServerRule;
import com.oblaro.academiaau.SignIn;
import com.oblaro.academiaau.databinding.FeesListBinding;
import com.oblaro.academiaau.fastnetworking.NetworkCalls;
import com.oblaro.academiaau.helpers.AcademiaApp;
import com.oblaro.academiaau.helpers.enums.LoginResponseType;
import com.oblaro.academiaau.helpers.enums.PaymentGateway;
import com.oblaro.academiaau.managers.SharedPrefrenceManager;
import com.oblaro.academiaau.modules.dashboard.models.CurrencyDto;
import com.oblaro.academiaau.modules.fees.fragments.BillsFragment;
import com.oblaro.academiaau.modules.fees.fragments.FeeHeadFragment;
import com.oblaro.academiaau.modules.reregistration.ReReg;
import com.oblaro.academiaau.sqlitedb.DbHelper;
import com.oblaro.academiaau.utils.Flags;
import com.paynimo.android.payment.PaymentModesActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MakePaymentActivityTest {
    @Rule public ServerRule server = new ServerRule();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Written by the callback in get(). It is a field so the lambda can assign it.
     */
    private String answer;

    /** Stores what the login chain and the dashboard store: token, user, location, currencies. */
    @Before
    public void logIn() throws Exception {
        // The sign-in must succeed first. The requests below, the screen's requests included, run
        // under the session it leaves.
        assertEquals(LoginResponseType.TRUE, SignIn.asUser(context, "student1"));
        SharedPrefrenceManager prefs = new SharedPrefrenceManager(context);
        prefs.setUserIDInSP(101);
        prefs.setAcademyLocationIDInSP(11);
        prefs.setUserFirstNameInSP("Asha");
        prefs.setUserLastNameInSP("Rao");
        prefs.setUserEmailInSP("asha.rao@campus.example");
        // The active currencies come from the server, and each row's id, name and currencyCode
        // become a CurrencyDto. They are stored in the local database before any screen opens.
        JSONArray rows = new JSONObject(get("https://academia.example/rest/feePlan/findAllActiveCurrency")).getJSONArray("whatever");
        ArrayList<CurrencyDto> currencies = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject c = rows.getJSONObject(i);
            currencies.add(new CurrencyDto(c.getString("id"), c.getString("name"), c.getString("currencyCode")));
        }
        new DbHelper(context).insertAllCurrency(currencies);
        // With select-all on, every bill and fee head starts selected, which is why a fresh page
        // totals 950.00.
        AcademiaApp.setSelectAll(true);
    }

    @After
    public void reset() {
        // The tests that set no gateway expect the PAYTM path, so the flag is put back after every
        // test.
        Flags.INSTANCE.setPaymentGateway(PaymentGateway.PAYTM);
        AcademiaApp.setSelectAll(false);
    }

    private String get(String url) {
        // answer is cleared first so that waitFor cannot return the reply of an earlier request.
        answer = null;
        new NetworkCalls(context).getResponseWithGetMethod(context, url, false, new HashMap<>(), (ok, m, r) -> answer = r);
        assertTrue(ServerRule.waitFor(() -> answer != null));
        return answer;
    }

    /**
     * Tab 0 opens with both pages. The screen is ready only when each page's own adapter holds its
     * two rows.
     */
    private MakePaymentActivity open(int tab) {
        Intent intent = new Intent(context, MakePaymentActivity.class).putExtra("SelectedTab", tab);
        MakePaymentActivity activity = Robolectric.buildActivity(MakePaymentActivity.class, intent).setup().get();
        assertTrue(ServerRule.waitFor(() -> rows(bills(activity)) == 2 && rows(feeHeads(activity)) == 2));
        return activity;
    }

    private FeesListBinding bills(MakePaymentActivity a) {
        // The binding is read straight from the fragment the pager adapter returns for position 0.
        return ((BillsFragment) a.viewPagerAdapter.getItem(0)).binding;
    }

    private FeesListBinding feeHeads(MakePaymentActivity a) {
        return ((FeeHeadFragment) a.viewPagerAdapter.getItem(1)).binding;
    }

    private static int rows(FeesListBinding b) {
        RecyclerView.Adapter<?> adapter = b.includeRV.recyclerView.getAdapter();
        // Returns 0 while no adapter is set, so a poll can run before the data arrives without
        // throwing.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static View row(FeesListBinding b, int position) {
        RecyclerView list = b.includeRV.recyclerView;
        // measure(0, 0) is an unspecified measure spec. Measuring and laying out into a 1000 by
        // 2000 box forces view holders to exist, so findViewHolderForAdapterPosition does not
        // return null for the rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String total(FeesListBinding b) {
        return b.tvForPayableAmount.getText().toString();
    }

    /** Pays the bills page: Pay Now, then Agree in the terms dialog. */
    private void payAndAgree(FeesListBinding b) {
        b.btnPayNow.performClick();
        // The latest dialog after Pay Now is the terms AlertDialog, and its positive button is
        // Agree.
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private JSONArray kept(String url) throws Exception {
        return new JSONObject(get(url)).getJSONArray("whatever");
    }

    @Test
    public void theTabsShowBillsAndFeeHeadsAndTheTabBarHidesWhenOnlyOneApplies() {
        MakePaymentActivity both = open(0);
        assertEquals(View.VISIBLE, both.binding.llTabs.getVisibility());
        assertEquals("Fee Heads", both.binding.tabLayout.getTabAt(1).getText().toString());
        // The toolbar title is expected in capitals.
        assertEquals("MAKE PAYMENT", both.binding.includeTB.groupToolbar.getTitle().toString());
        // Tab 2 means only fee heads apply: the tab bar is hidden and the pager sits on item 1.
        MakePaymentActivity feeHeadsOnly = open(2);
        assertEquals(View.GONE, feeHeadsOnly.binding.llTabs.getVisibility());
        assertEquals(1, feeHeadsOnly.binding.viewPager.getCurrentItem());
    }

    @Test
    public void oneSeveralOrAllBillsAreSelectedAndTheTotalFollows() {
        FeesListBinding b = bills(open(0));
        // Worked totals: both bills give 950.00. Deselecting the second leaves 800.00, so that
        // bill is 150.00. Selecting it again restores 950.00.
        assertEquals("950.00", total(b));
        row(b, 1).performClick();
        assertEquals("800.00", total(b));
        // A single deselection unchecks select-all.
        assertEquals(false, b.cbForSelectAll.isChecked());
        row(b, 1).performClick();
        assertEquals("950.00", total(b));
        // Clicking select-all while it is checked clears every row, so the total drops to 0.00 and
        // Pay Now is disabled.
        b.cbForSelectAll.performClick();
        assertEquals("0.00", total(b));
        assertEquals(false, b.btnPayNow.isEnabled());
    }

    @Test
    public void aDeselectedFeeHeadLeavesTheTotal() {
        FeesListBinding b = feeHeads(open(0));
        // Deselecting the first fee head leaves 150.00 from 950.00, so that head is 800.00.
        // Selecting it again restores the total.
        row(b, 0).performClick();
        assertEquals("150.00", total(b));
        row(b, 0).performClick();
        assertEquals("950.00", total(b));
    }

    @Test
    public void thePartAmountDialogChangesARowsAmountAndRefusesTooMuch() {
        FeesListBinding b = bills(open(0));
        row(b, 0).findViewById(R.id.ivEdit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText amount = dialog.findViewById(R.id.etAmount);
        // 900 is more than row 0's 800.00, so an alert opens and the edit dialog stays up.
        amount.setText("900");
        dialog.findViewById(R.id.btnDone).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(dialog.isShowing());
        amount.setText(".");
        dialog.findViewById(R.id.btnDone).performClick();
        assertEquals("Warning: Please enter a valid amount", ShadowToast.getTextOfLatestToast());
        // A part amount of 300 replaces row 0's 800, so the total becomes 300 + 150 = 450.00 and
        // the row shows its part-amount label.
        amount.setText("300");
        dialog.findViewById(R.id.btnDone).performClick();
        assertEquals("450.00", total(b));
        assertEquals(View.VISIBLE, ((TextView) row(b, 0).findViewById(R.id.tvPartAmount)).getVisibility());
    }

    @Test
    public void termsMustBeAcceptedAndThePaymentRecordIsKept() throws Exception {
        FeesListBinding b = bills(open(0));
        b.btnPayNow.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Declining the terms keeps no payment record.
        assertEquals(0, kept("https://portal.example/rest/onlinePaymentMaster/findAll").length());
        payAndAgree(b);
        assertTrue(ServerRule.waitFor(() -> "Error: Payment not completed: no payment service is available".equals(ShadowToast.getTextOfLatestToast())));
        // After agreeing, the kept record holds the full 950.0 receipt amount, and its first
        // online payment refers to bill 502.
        JSONObject record = kept("https://portal.example/rest/onlinePaymentMaster/findAll").getJSONObject(0);
        assertEquals(950.0, record.getDouble("receiptAmount"), 0);
        assertEquals(502, record.getJSONArray("onlinePayments").getJSONObject(0).getInt("billId"));
    }

    @Test
    public void paytmIsHandedThePaymentAndItsFailureIsShown() throws Exception {
        payAndAgree(bills(open(0)));
        assertTrue(ServerRule.waitFor(() -> "Error: Payment not completed: no payment service is available".equals(ShadowToast.getTextOfLatestToast())));
        // The gateway record is posted asynchronously, so the server list is polled. A failed read
        // counts as not yet there.
        assertTrue(ServerRule.waitFor(() -> { try { return kept("https://portal.example/paymentprocess/mobilePaymentData").length() > 0; } catch (Exception e) { return false; } }));
        assertEquals("AcmeOrder1", kept("https://portal.example/paymentprocess/mobilePaymentData").getJSONObject(0).getString("orderId"));
    }

    @Test
    public void techProcessIsHandedThePaymentAndItsFailureIsShown() {
        // TECHPROCESS is driven from the fee heads page, and the hand-off is a start-for-result of
        // the checkout activity.
        Flags.INSTANCE.setPaymentGateway(PaymentGateway.TECHPROCESS);
        MakePaymentActivity activity = open(0);
        payAndAgree(feeHeads(activity));
        assertTrue(ServerRule.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null));
        Intent checkout = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(PaymentModesActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals("stand-in-public-key", checkout.getStringExtra("paynimo.payment.publicKey"));
        // The checkout activity is only created so that its result code and intent can be fed back
        // through receiveResult. That result produces the failure toast.
        Activity sdk = Robolectric.buildActivity(PaymentModesActivity.class, checkout).create().get();
        shadowOf(activity).receiveResult(checkout, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        assertEquals("Error: Your transaction failed! Payment not completed: no payment service is available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dokuShowsItsPageAndLeavingItAsks() {
        // DOKU opens a separate web page activity. Its loaded URL carries academyLocationIds=11
        // from the stored location.
        Flags.INSTANCE.setPaymentGateway(PaymentGateway.DOKU);
        MakePaymentActivity activity = open(0);
        payAndAgree(bills(activity));
        assertTrue(ServerRule.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActivityController<DokuViewActivity> page = Robolectric.buildActivity(DokuViewActivity.class, intent).setup();
        WebView web = page.get().findViewById(R.id.webView);
        String url = "https://acacia.example/paymentprocess/sendPaymentPostRequest.php?id=1&academyLocationIds=11";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(get(url).contains("the payment is not made"));
        // Back opens a confirmation. The negative button keeps the page open, and the positive one
        // finishes it.
        page.get().onBackPressed();
        android.app.AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The result of this wait is not asserted. The next line checks that the page is not
        // finishing.
        ServerRule.waitFor(() -> !ask.isShowing());
        assertEquals(false, page.get().isFinishing());
        page.get().onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(ServerRule.waitFor(() -> page.get().isFinishing()));
    }

    @Test
    public void tapDeclinesAndTheFailedStatusIsRecordedAndShown() throws Exception {
        // TAP reports through a status dialog. The wait is for the dialog that holds the status
        // text.
        Flags.INSTANCE.setPaymentGateway(PaymentGateway.TAP);
        payAndAgree(bills(open(0)));
        assertTrue(ServerRule.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.tvPaymentStatus) != null;
        }));
        assertEquals("DECLINED", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvPaymentStatus)).getText().toString());
        // Two gateway records are kept: the first carries the KWD currency and the second the
        // Declined status.
        JSONArray kept = kept("https://portal.example/paymentprocess/mobilePaymentData");
        assertEquals("KWD", kept.getJSONObject(0).getString("currency"));
        assertEquals("Declined", kept.getJSONObject(1).getString("paymentStatus"));
    }

    @Test
    public void withoutTheMakePaymentPermissionPayOpensMakePaymentActivity2() throws Exception {
        // With a permission list of only 9028, Pay Now on the fees summary opens
        // MakePaymentActivity2 instead.
        new SharedPrefrenceManager(context).setModulePermissionList("module_permission", new ArrayList<>(Arrays.asList(9028)));
        FeesMainActivity fees = Robolectric.buildActivity(FeesMainActivity.class).setup().get();
        assertTrue(ServerRule.waitFor(() -> fees.findViewById(R.id.llBilled).getVisibility() == View.VISIBLE));
        ReReg.settle();
        fees.findViewById(R.id.tvPaynow).performClick();
        Intent next = shadowOf(fees).getNextStartedActivity();
        assertEquals(MakePaymentActivity2.class.getName(), next.getComponent().getClassName());
        MakePaymentActivity2 screen = Robolectric.buildActivity(MakePaymentActivity2.class, next).setup().get();
        assertEquals("MAKE PAYMENT", ((Toolbar) screen.findViewById(R.id.group_toolbar)).getTitle().toString());
    }
}
