/*
 * Opens the terms screen with empty plan, payer and medical extras and a stored feePlanId, taps
 * the first listed document and expects the file to be saved in the app's Registration Document
 * folder, followed by a success toast.
 */
package com.oblaro.academiaau.modules.reregistration;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.oblaro.academiaau.R;
import com.oblaro.academiaau.ServerRule;
import com.oblaro.academiaau.helpers.objects.ScopedStorageHelper;
import com.oblaro.academiaau.modules.reregistration.mainscreen.TermAndConditionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;

/** The terms step: the fee plan's documents download. */
@RunWith(RobolectricTestRunner.class)
public class TermAndConditionActivityTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void feePlanDocumentDownloads() throws Exception {
        // The fee plan id is set in preferences because the Payment_Plan map passed below is
        // empty.
        ReReg.logIn().setStringValue("feePlanId", "11");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TermAndConditionActivity.class)
                .putExtra("Payment_Plan", new HashMap<Integer, Integer>()).putExtra("Fee_Payer", "").putExtra("Medical_Details", "");
        TermAndConditionActivity terms = Robolectric.buildActivity(TermAndConditionActivity.class, intent).setup().get();
        ReReg.settle();
        ListView documents = terms.findViewById(R.id.lvDocumentWithText);
        documents.performItemClick(documents.getChildAt(0), 0, 0);
        // The expected file sits in the app-specific folder named Registration Document.
        File file = new File(ScopedStorageHelper.getAppSpecificAlbumStorageDir(terms, "Registration Document"), "Fee_terms_2026.pdf");
        // The download finishes after the click returns, so the file's existence is waited for.
        assertTrue(ServerRule.waitFor(file::exists));
        // Settling again lets the toast posted after saving appear before it is read.
        ReReg.settle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Success"));
    }
}
