/*
 * Tests adding a student document. form logs in, waits for the two documents already listed, opens
 * the upload form through the list's menu, and waits for its three document types. pick answers
 * the form's file-picker request with a local file. submit taps submit, expects the form to finish
 * with a success toast, and resumes the list until it shows three rows. It then fetches the stored
 * record directly from the server. The list controller and the rows field are shared by form and
 * submit, so form must run first in each test.
 */
package com.oblaro.academiaau.modules.userprofile.profileinformation.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.oblaro.academiaau.R;
import com.oblaro.academiaau.ServerRule;
import com.oblaro.academiaau.modules.userprofile.UserInfoActivityTest;
import com.oblaro.academiaau.modules.userprofile.profileinformation.disciplinaryaction.DisciplinaryActionTest;
import com.oblaro.academiaau.modules.userprofile.profileinformation.feepayers.FeePayerTest;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DocumentUploadTest {
    @Rule public ServerRule server = new ServerRule();

    /**
     * Built once per test instance. form sets it up, and submit pauses and resumes this same
     * controller so the list fetches again after an upload.
     */
    private final ActivityController<DocumentsActivity> list = Robolectric.buildActivity(DocumentsActivity.class);
    /**
     * Stays null until form runs; submit reads it afterwards.
     */
    private ListView rows;

    /** Logs in, lists the documents and opens the add form from the menu (both kinds of document allowed). */
    private Activity form() {
        // The login must come before the list activity is set up, because the list loads for this
        // session.
        UserInfoActivityTest.logIn(RuntimeEnvironment.getApplication(), "student1", "Student@123", 10017, 9394, 9395);
        rows = list.setup().get().findViewById(R.id.lvRecords);
        // The server starts with two documents. After one upload there are three, with the new one
        // at index 2.
        assertTrue(ServerRule.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2));
        // tapMenu returns the intent the menu item started. The form is built from that intent, so
        // any extras it carries reach the form.
        Activity form = Robolectric.buildActivity(DocumentUploadActivity.class, FeePayerTest.tapMenu(list.get(), R.string.add_document)).setup().get();
        Spinner types = form.findViewById(R.id.spnDocumentType);
        // The three types arrive asynchronously. zipsAPickedDocumentOfAPredefinedType selects
        // index 2 only after this wait.
        assertTrue(ServerRule.waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 3));
        return form;
    }

    /** Browses, and the picker hands back the file. */
    private static void pick(Activity form, File file) {
        form.findViewById(R.id.btnBrowse).performClick();
        // Browse must start the picker for a result. A plain start would leave
        // getNextStartedActivityForResult with nothing to return, and this line would throw.
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Delivers RESULT_OK with the file's URI as data, as a real picker would. The form should
        // then show the attachment row.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(View.VISIBLE, form.findViewById(R.id.llAttachment).getVisibility());
    }

    /** Submits; the form closes, and the list shown again has the new document last; returns its stored record. */
    private JSONObject submit(Activity form) throws Exception {
        form.findViewById(R.id.btnSubmit).performClick();
        // The form finishing marks the end of the upload call, so the toast is only checked after
        // it.
        assertTrue(ServerRule.waitFor(form::isFinishing));
        assertEquals("Success: Document uploaded successfully", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming runs the list's resume step again, which fetches the documents
        // anew. Without it the count would stay at 2.
        list.pause().resume();
        assertTrue(ServerRule.waitFor(() -> rows.getAdapter().getCount() == 3));
        // The server's base address comes from the academia.server system property. The records
        // sit under the array key whatever, and index 2 is the newly added one.
        try (InputStream in = new URL(System.getProperty("academia.server") + "/rest/studentDocument/findAllByStudentId?studentId=101").openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("whatever").getJSONObject(2);
        }
    }

    @Test
    public void uploadsACompressedImageAsANamedDocumentAndListsIt() throws Exception {
        Activity form = form();
        // Choosing Others makes the typed text the document's name, instead of a type from the
        // spinner.
        form.findViewById(R.id.radioOthers).performClick();
        ((EditText) form.findViewById(R.id.etDocumentType)).setText("Medical report");
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "report.png");
        // A 2600 by 1000 PNG gives the form a large image to compress. The name shown and the
        // stored path both keep report.png.
        Bitmap bitmap = Bitmap.createBitmap(2600, 1000, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(form, picked);
        assertEquals("report.png", DisciplinaryActionTest.text(form, R.id.tvAttachment));
        JSONObject record = submit(form);
        assertEquals("Medical report", record.getString("name"));
        assertEquals("temp/student/101/report.png", record.getString("path"));
        assertTrue(String.valueOf(rows.getAdapter().getItem(2)).contains("Medical report"));
    }

    @Test
    public void zipsAPickedDocumentOfAPredefinedType() throws Exception {
        Activity form = form();
        Spinner types = form.findViewById(R.id.spnDocumentType);
        // Index 2 is expected to store documentType id 2 and to show the title Passport in the
        // list.
        types.setSelection(2);
        // Idling the main looper lets the spinner's selection callback run before a file is
        // picked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        Files.writeString(picked.toPath(), "Notes for the passport office\n");
        pick(form, picked);
        // This text file is zipped before upload, so the attachment shows the base name with .zip:
        // notes.txt becomes notes.zip.
        assertEquals("notes.zip", DisciplinaryActionTest.text(form, R.id.tvAttachment));
        JSONObject record = submit(form);
        assertEquals("temp/student/101/notes.zip", record.getString("path"));
        assertEquals(2, record.getJSONObject("documentType").getInt("id"));
        assertTrue(String.valueOf(rows.getAdapter().getItem(2)).contains("title=Passport"));
    }

    @Test
    public void refusesAnEmptyDocumentTypeOrNoDocument() {
        Activity form = form();
        // With nothing chosen, the type check fires before the file check.
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Select Document Type", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.radioOthers).performClick();
        // Once Others is selected, an empty name field is refused.
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Enter Document Type", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.etDocumentType)).setText("Medical report");
        // The type is now valid, so the missing file is what gets refused.
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Select a Document", ShadowToast.getTextOfLatestToast());
    }
}
