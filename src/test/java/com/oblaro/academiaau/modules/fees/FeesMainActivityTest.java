/*
 * Robolectric tests of the fees summary screen, which check its totals, the screen each tile opens
 * and where Pay Now leads for different permission lists. The helpers logIn, start and text are
 * static and package-visible, so InvoiceActivityTest imports them. Each test first writes the
 * session preferences and then builds the activity. It waits for the billed tile to become visible
 * before acting, because the summary fills in after its requests answer.
 */
package com.oblaro.academiaau.modules.fees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

import java.util.ArrayList;
import java.util.Arrays;

/** The fees summary as the dashboard's fees card opens it, for student1 (id 101, location 11). */
@RunWith(RobolectricTestRunner.class)
public class FeesMainActivityTest {
    /**
     * JUnit applies the rule around each test method, and every wait in these tests goes through
     * its static waitFor, whose boolean result is asserted.
     */
    @Rule public ServerRule server = new ServerRule();

    /** Stores what the login chain and the dashboard store for student1, with the given module permissions. */
    static void logIn(Integer... permissions) {
        // The preferences must be written before an activity is built, because the screens read
        // them while they are being created.
        SharedPrefrenceManager prefs = new SharedPrefrenceManager(RuntimeEnvironment.getApplication());
        prefs.setUserIDInSP(101);
        prefs.setAcademyLocationIDInSP(11);
        prefs.setCurrencySymbolInSP("$");
        // The varargs become the stored permission list. A call with no arguments stores an empty
        // list, and with that list billedOpensInvoiceListAndReceiptOpensReceipts expects Pay Now
        // to be GONE.
        prefs.setModulePermissionList("module_permission", new ArrayList<>(Arrays.asList(permissions)));
    }

    static <T extends Activity> T start(Class<T> type) {
        // setup() takes the activity through create, start and resume, so its first requests have
        // already been sent when the instance is returned.
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    static String text(Activity activity, int id) {
        // The cast assumes the id belongs to a TextView on this screen.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private FeesMainActivity loaded(Integer... permissions) throws InterruptedException {
        logIn(permissions);
        FeesMainActivity activity = start(FeesMainActivity.class);
        // The billed tile turning VISIBLE is taken as the sign that the summary answer has been
        // applied. The assert fails if the tile never turns VISIBLE.
        assertTrue(ServerRule.waitFor(() -> activity.findViewById(R.id.llBilled).getVisibility() == View.VISIBLE));
        ReReg.settle(); // the gateway's settings have answered
        return activity;
    }

    @Test
    public void summaryShowsBilledAndReceivedTotals() throws InterruptedException {
        FeesMainActivity activity = loaded(9028);
        // The amounts carry the "$" symbol stored by logIn, a space, thousands grouping and two
        // decimals, so 1550 shows as "$ 1,550.00".
        assertEquals("$ 1,550.00", text(activity, R.id.tvInvoiceTotal));
        assertEquals("$ 600.00", text(activity, R.id.tvReceiptTotal));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvPaynow).getVisibility());
    }

    @Test
    public void billedOpensInvoiceListAndReceiptOpensReceipts() throws InterruptedException {
        FeesMainActivity activity = loaded();
        activity.findViewById(R.id.llBilled).performClick();
        // getNextStartedActivity removes the intent it returns, so the check after the receipt
        // click sees only the receipt screen's intent.
        assertEquals(InvoiceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.llReceipt).performClick();
        assertEquals(ReceiptActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, activity.findViewById(R.id.tvPaynow).getVisibility());
    }

    @Test
    public void receiptsListsTheReceivedPayments() {
        logIn();
        ReceiptActivity activity = start(ReceiptActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list is ready once an adapter is set and three rows are laid out. Child 1 is the
        // second received payment.
        assertTrue(ServerRule.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3));
        assertEquals("RCPT-1002", ((TextView) list.getChildAt(1).findViewById(R.id.tvReceiptNo)).getText().toString());
        assertEquals("$ 400.00", ((TextView) list.getChildAt(1).findViewById(R.id.tvReceiptAmount)).getText().toString());
    }

    @Test
    public void payNowOpensMakePaymentOnTheTabOfWhatIsDue() throws InterruptedException {
        FeesMainActivity activity = loaded(9028, 9988);
        activity.findViewById(R.id.tvPaynow).performClick();
        // The start happens after an asynchronous step, so the test waits with peek, which leaves
        // the intent in place for the get on the next line.
        assertTrue(ServerRule.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MakePaymentActivity.class.getName(), next.getComponent().getClassName());
        // The -1 default makes a missing extra fail the check instead of passing as tab 0.
        assertEquals(0, next.getIntExtra("SelectedTab", -1));
    }

    @Test
    public void payNowWithoutMakePaymentPermissionOpensMakePayment2() throws InterruptedException {
        FeesMainActivity activity = loaded(9045);
        activity.findViewById(R.id.tvPaynow).performClick();
        // With only 9045 the intent is already there right after the click, so no wait is needed.
        assertEquals(MakePaymentActivity2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
