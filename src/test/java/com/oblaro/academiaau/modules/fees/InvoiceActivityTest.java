/*
 * Tests the invoice list screen: its all, due and paid filters, opening a row's details, the empty
 * state for a user without bills, and where the pay button leads under different permissions.
 * open() reuses the fees summary test's helpers to store the session and start the screen, then
 * waits until the list has rows. row() drains the main looper before reading a child, so the rows
 * reflect the latest filter click.
 */
package com.oblaro.academiaau.modules.fees;

import static com.oblaro.academiaau.modules.fees.FeesMainActivityTest.logIn;
import static com.oblaro.academiaau.modules.fees.FeesMainActivityTest.start;
import static com.oblaro.academiaau.modules.fees.FeesMainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblaro.academiaau.R;
import com.oblaro.academiaau.ServerRule;
import com.oblaro.academiaau.managers.SharedPrefrenceManager;
import com.oblaro.academiaau.modules.reregistration.ReReg;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The invoice list of student1: four bills, two paid, one partially settled, one fully pending. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceActivityTest {
    @Rule public ServerRule server = new ServerRule();

    /**
     * Both fields are set by open(). payOpensMakePaymentOrMakePayment2 calls open twice, and each
     * call replaces them with a new screen.
     */
    private InvoiceActivity activity;
    private RecyclerView list;

    private void open(Integer... permissions) {
        logIn(permissions);
        activity = start(InvoiceActivity.class);
        list = activity.findViewById(R.id.recyclerView);
        // Rows are read only after the adapter is set and at least one child is laid out.
        assertTrue(ServerRule.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0));
    }

    private String row(int position, int id) {
        // Idling runs the queued main-thread work, so a filter change has been rebound before the
        // child is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void filtersShowAllDueAndPaidBills() {
        open();
        // The bills split four ways: the due filter keeps the partially settled bill and the fully
        // pending one, and the paid filter keeps the other two.
        assertEquals(4, list.getAdapter().getItemCount());
        activity.findViewById(R.id.rbDue).performClick();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("INV-2024-002", row(0, R.id.tvBillNo));
        assertEquals("Partially settled", row(0, R.id.tvInvoiceStatus));
        assertEquals("Fully pending", row(1, R.id.tvInvoiceStatus));
        activity.findViewById(R.id.rbPaid).performClick();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Library Fee", row(0, R.id.tvInvoiceTitle));
        assertEquals("Paid", row(1, R.id.tvInvoiceStatus));
    }

    @Test
    public void rowOpensItsDetails() {
        open();
        activity.findViewById(R.id.rbDue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Child 1 of the due filter is the fully pending bill, which carries billId 504.
        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InvoiceDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(504, next.getIntExtra("billId", 0));
        // The details screen is built from that same intent, so the billId extra alone decides
        // which bill it shows, here with a 150.00 balance.
        InvoiceDetailsActivity details = Robolectric.buildActivity(InvoiceDetailsActivity.class, next).setup().get();
        assertEquals("INV-2024-004", text(details, R.id.tvBillNo));
        assertEquals("$ 150.00", text(details, R.id.tvBalanceAmount));
    }

    @Test
    public void studentWithoutBillsSeesTheEmptyState() {
        logIn();
        // The user id is overwritten after logIn has stored 101, so the list request goes out for
        // user 999.
        new SharedPrefrenceManager(RuntimeEnvironment.getApplication()).setUserIDInSP(999);
        activity = start(InvoiceActivity.class);
        assertTrue(ServerRule.waitFor(() -> activity.findViewById(R.id.superStateView).getVisibility() == View.VISIBLE));
        // In the empty state the state view shows and the top bar is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.llTop).getVisibility());
    }

    @Test
    public void payOpensMakePaymentOrMakePayment2() throws InterruptedException {
        // The first screen expects the start to happen after a wait. The second call to open
        // builds a new screen with only 9045, whose start is already there right after the click.
        open(9028, 9989);
        ReReg.settle(); // the gateway's settings have answered
        activity.findViewById(R.id.btnForSelectOrCancel).performClick();
        assertTrue(ServerRule.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals(MakePaymentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        open(9045);
        ReReg.settle();
        activity.findViewById(R.id.btnForSelectOrCancel).performClick();
        assertEquals(MakePaymentActivity2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
