/*
 * Tests the medical step screen in two cases. The first loads the logged-in student's record,
 * shows that Next is refused without a document, feeds a file through the GET_CONTENT picker
 * result and expects the result JSON to carry the uploaded path along with the record's fields.
 * The second switches to a person with no record and, for the skip link, the skip button and Next
 * with a filled form, expects the screen to finish with JSON whose id is empty and whose person id
 * is that person's.
 */
package com.oblaro.academiaau.modules.reregistration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.oblaro.academiaau.R;
import com.oblaro.academiaau.ServerRule;
import com.oblaro.academiaau.modules.reregistration.medicalcondition.ReregistrationMedicalDetailsActivity;
import com.oblaro.academiaau.utils.DateUtil;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The medical step, loaded from the student's medical record: a document is required, uploaded and returned with the form; without a record it is still skipped or submitted. */
@RunWith(RobolectricTestRunner.class)
public class ReregistrationMedicalDetailsActivityTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void chosenDocumentIsUploadedAndReturnedWithTheForm() throws Exception {
        ReReg.logIn();
        // An empty Medical_Details extra starts the step with no answer carried from an earlier
        // visit.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReregistrationMedicalDetailsActivity.class).putExtra("Medical_Details", "");
        ReregistrationMedicalDetailsActivity medical = Robolectric.buildActivity(ReregistrationMedicalDetailsActivity.class, intent).setup().get();
        ReReg.settle();
        medical.findViewById(R.id.btnNext).performClick();
        // Next with no document is refused with a toast and the screen stays open.
        assertEquals("Please choose document", ShadowToast.getTextOfLatestToast());
        File card = new File(RuntimeEnvironment.getApplication().getFilesDir(), "medical_aid_card.pdf");
        // A small file with a PDF header in app storage gives the picker result a real file to
        // read and upload.
        Files.writeString(card.toPath(), "%PDF-1.4 medical aid card");
        medical.findViewById(R.id.btnBrowse).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(medical).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // The picker result is delivered directly with the file's URI, as a document picker would
        // return it.
        shadowOf(medical).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(card)));
        // The attachment row becomes visible once a file is chosen.
        assertEquals(View.VISIBLE, medical.findViewById(R.id.llAttachment).getVisibility());
        // Advancing the main looper one second lets work posted after the pick run before Next is
        // pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        medical.findViewById(R.id.btnNext).performClick();
        assertTrue(ServerRule.waitFor(medical::isFinishing));
        JSONObject sent = new JSONObject(shadowOf(medical).getResultIntent().getStringExtra("Medical_Details"));
        // The path is the one the upload returned, not the local name: a .pdf went up and a .zip
        // path under the student's folder came back.
        assertEquals("temp/student/101/medical_aid_card.zip", sent.getJSONObject("medicalAidDocument").getString("path"));
        assertEquals("MED-77120", sent.getString("membershipNumber"));
        // validTill is sent as year-month-day digits, whatever format the screen displays.
        assertTrue(sent.getString("validTill").matches("\\d{4}-\\d{2}-\\d{2}"));
    }

    @Test
    public void withoutARecordTheStepIsStillSkippedOrSubmitted() throws Exception {
        // Person 9999 has no medical record, so the screen opens with empty fields.
        ReReg.logIn().setPersonIDInSP(9999);
        // Each pass builds a fresh screen and leaves it by one of the three buttons.
        for (int button : new int[] {R.id.tvSkip, R.id.btnSkip, R.id.btnNext}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReregistrationMedicalDetailsActivity.class).putExtra("Medical_Details", "");
            ReregistrationMedicalDetailsActivity medical = Robolectric.buildActivity(ReregistrationMedicalDetailsActivity.class, intent).setup().get();
            ReReg.settle();
            // Only Next needs a document and a filled form; both skip buttons go straight through.
            if (button == R.id.btnNext) {
                File card = new File(RuntimeEnvironment.getApplication().getFilesDir(), "card.pdf");
                Files.writeString(card.toPath(), "%PDF-1.4 card");
                medical.findViewById(R.id.btnBrowse).performClick();
                shadowOf(medical).receiveResult(shadowOf(medical).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(card)));
                for (int field : new int[] {R.id.etScheme, R.id.etOption, R.id.etPrincipleMember, R.id.etMembershipNumber, R.id.etChildDependentCode, R.id.etName}) {
                    ((TextView) medical.findViewById(field)).setText("A1");
                }
                ((TextView) medical.findViewById(R.id.etContactNumber)).setText("821234567");
                ((TextView) medical.findViewById(R.id.tvValidTill)).setText(DateUtil.Companion.getAcademiaDateFormatFromLongDate(1893456000000L, medical));
                // A blood type other than the first spinner entry is chosen.
                ReReg.select(medical.findViewById(R.id.spnBloodType), 1);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            medical.findViewById(button).performClick();
            assertTrue(ServerRule.waitFor(medical::isFinishing));
            JSONObject sent = new JSONObject(shadowOf(medical).getResultIntent().getStringExtra("Medical_Details"));
            assertEquals("", sent.getString("id"));
            // The person id comes from the stored person id, 9999, since there is no record to
            // take it from.
            assertEquals(9999, sent.getJSONObject("person").getInt("id"));
        }
    }
}
