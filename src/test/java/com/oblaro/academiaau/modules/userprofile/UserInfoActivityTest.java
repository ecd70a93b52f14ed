/*
 * Tests the profile screen with a ServerRule in place. Each test first signs in through SignIn and
 * stores module permission codes, since those codes decide which cards and buttons show; start
 * then builds the screen. The photo tests open the photo sheet, feed a gallery or camera result or
 * ask for removal, and compare the stored base64 image with what the server's image endpoint
 * returns. The last test calls the refresh listener directly and checks the error dialog and that
 * the screen keeps the name it showed before.
 */
package com.oblaro.academiaau.modules.userprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.oblaro.academiaau.R;
import com.oblaro.academiaau.ServerRule;
import com.oblaro.academiaau.SignIn;
import com.oblaro.academiaau.helpers.enums.LoginResponseType;
import com.oblaro.academiaau.managers.SharedPrefrenceManager;
import com.oblaro.academiaau.managers.TranslationManager;
import com.oblaro.academiaau.modules.userprofile.profileinformation.disciplinaryaction.DisciplinaryActionMainActivity;
import com.oblaro.academiaau.modules.userprofile.profileinformation.documents.DocumentsActivity;
import com.oblaro.academiaau.modules.userprofile.profileinformation.feepayers.FeePayersActivity;
import com.oblaro.academiaau.modules.userprofile.profileinformation.medicalconditions.MedicalConditionActivity;
import com.oblaro.academiaau.modules.userprofile.profileinformation.parentdetails.ParentsDetailActivity;
import com.oblaro.academiaau.modules.userprofile.profileinformation.personaldetails.PersonalInformationActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Native graphics mode makes Bitmap encode and decode real PNG data, which the photo tests need to
 * produce and show an image.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserInfoActivityTest {
    @Rule public ServerRule server = new ServerRule();

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPrefrenceManager prefs = new SharedPrefrenceManager(context);

    /**
     * Permission codes passed to logIn when a test needs every card and the camera button.
     */
    static final Integer[] ALL = {9385, 9386, 9518, 9907, 10017, 10022, 10122, 10428, 10432, 10433};

    /** Runs the real login chain, then stores the module permissions the dashboard stores. */
    public static void logIn(Context context, String user, String password, Integer... codes) {
        // The sign-in must report TRUE or the test stops here.
        assertEquals(LoginResponseType.TRUE, SignIn.asUser(context, user));
        SharedPrefrenceManager prefs = new SharedPrefrenceManager(context);
        prefs.setUserNameInSP(user);
        prefs.setPasswordInSP(password);
        // The codes are stored as a list under module_permission; an empty list gives the empty
        // state.
        prefs.setModulePermissionList("module_permission", new ArrayList<>(Arrays.asList(codes)));
    }

    /** Calls the swipe container's refresh listener, as a pull does. */
    public static void pull(SwipeRefreshLayout swipe) throws Exception {
        // The listener is a private field of SwipeRefreshLayout, so it is read by reflection and
        // onRefresh is called directly, with no gesture.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** The stand-in's base64 copy of the image at that path ("" when there is none). */
    private static String serverImage(String path) throws Exception {
        // The server address comes from the academia.server system property; the reply is JSON
        // whose value field holds the base64 image.
        try (InputStream in = new URL(System.getProperty("academia.server") + "/rest/users/downloadBase64Image?imagePath=" + path).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("value");
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private UserInfoActivity start() {
        return Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    }

    private static boolean showsBitmap(UserInfoActivity activity) {
        // A BitmapDrawable means a decoded photo is shown; any other drawable counts as no photo.
        return activity.getBinding().ivProfile.getDrawable() instanceof BitmapDrawable;
    }

    /** Opens the photo sheet with the camera button and taps the choice. */
    private static void choose(UserInfoActivity activity, String choice) {
        // CAMERA is granted first so the camera button opens the sheet rather than a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.getBinding().ivTakePicture.performClick();
        // The sheet is the latest dialog; its options are found by their visible text, and the
        // first match is clicked.
        ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ArrayList<View> found = new ArrayList<>();
        sheet.findViewsWithText(found, choice, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private static void writePng(File file) throws Exception {
        // A 40 by 30 solid-colour image is enough to encode, upload and decode.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF2E7D32);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void assertUploaded(UserInfoActivity activity, String before) throws Exception {
        // The stored base64 changing from its earlier value marks the upload's end.
        assertTrue(ServerRule.waitFor(() -> !prefs.getUserImageLongFromKey().equals(before)));
        // The stored copy may hold line breaks, so they are removed before comparing it with the
        // server's copy.
        assertEquals(prefs.getUserImageLongFromKey().replace("\n", ""), serverImage("/photos/1101.png"));
        // The stored URL is the server path of person 1101's photo.
        assertEquals("/photos/1101.png", prefs.getUserImageURLFromKey());
        assertTrue(ServerRule.waitFor(() -> showsBitmap(activity)));
        // The success toast is read last, after the photo is already shown.
        assertEquals("Success: Profile photo uploaded successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsNameStudentIdEmailAndPhoto() {
        logIn(context, "student1", "Student@123", ALL);
        UserInfoActivity activity = start();
        assertEquals("Asha K Rao", text(activity, R.id.tvStudentName));
        // Only the " : STU101" ending is checked, leaving the label before it free.
        assertTrue(text(activity, R.id.tvStudentId).endsWith(" : STU101"));
        assertEquals("asha.rao@campus.example", text(activity, R.id.tvEmailId));
        assertTrue(ServerRule.waitFor(() -> showsBitmap(activity)));
    }

    @Test
    public void showsOnlyThePermittedCardsOrTheEmptyState() {
        logIn(context, "student1", "Student@123", 9392, 9908);
        UserInfoActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cardPersonalDetails).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cardMedicalCondition).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cardFeePayer).getVisibility());
        // With only these codes the camera button is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, activity.getBinding().ivTakePicture.getVisibility());
        prefs.setModulePermissionList("module_permission", new ArrayList<>());
        UserInfoActivity none = start();
        // An empty permission list shows the empty state view and hides the card container.
        assertEquals(View.VISIBLE, none.getBinding().llProfileInfo.superStateView.getVisibility());
        assertEquals(View.GONE, none.getBinding().ll2.getVisibility());
    }

    @Test
    public void eachCardOpensItsScreenWithTheStandInRecords() {
        logIn(context, "student1", "Student@123", ALL);
        UserInfoActivity activity = start();
        // Each row holds a card id, the screen it must start, and text expected in that screen's
        // list, or null to check only the intent.
        Object[][] cards = {
                {R.id.cardPersonalDetails, PersonalInformationActivity.class, null},
                {R.id.cardParentsDetails, ParentsDetailActivity.class, "Arun Rao"},
                {R.id.cardMedicalCondition, MedicalConditionActivity.class, "Student Health Plan"},
                {R.id.cardDisciplinaryAction, DisciplinaryActionMainActivity.class, "Misconduct: Late submission"},
                {R.id.cardDocuments, DocumentsActivity.class, "Transfer certificate"},
                {R.id.cardFeePayer, FeePayersActivity.class, "Mrs Nina Rao"}};
        for (Object[] card : cards) {
            activity.findViewById((Integer) card[0]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) card[1]).getName(), intent.getComponent().getClassName());
            // Rows with null text stop after the intent check, so no screen is built for them.
            if (card[2] == null) continue;
            Activity screen = Robolectric.buildActivity(((Class<? extends Activity>) card[1]), intent).setup().get();
            ListView list = screen.findViewById(R.id.lvRecords);
            // The expected text is the failure message, so a failing card is named.
            assertTrue(card[2] + "", ServerRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
            StringBuilder rows = new StringBuilder();
            // The rows are joined through their toString, and the expected text must appear
            // somewhere in them.
            for (int i = 0; i < list.getAdapter().getCount(); i++) rows.append(list.getAdapter().getItem(i));
            assertTrue(rows.toString(), rows.toString().contains((String) card[2]));
        }
    }

    @Test
    public void changesThePhotoFromTheGallery() throws Exception {
        logIn(context, "student1", "Student@123", ALL);
        UserInfoActivity activity = start();
        // The image stored at sign-in, kept so the upload can be detected by its change.
        String before = prefs.getUserImageLongFromKey();
        choose(activity, "Gallery");
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = new File(context.getCacheDir(), "picked.png");
        writePng(picked);
        // The picked file's URI is delivered as the gallery result.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertUploaded(activity, before);
    }

    @Test
    public void changesThePhotoFromTheCamera() throws Exception {
        logIn(context, "student1", "Student@123", ALL);
        UserInfoActivity activity = start();
        String before = prefs.getUserImageLongFromKey();
        choose(activity, "Camera");
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera result carries no data, so the PNG is written first to the file the screen
        // names in getCameraFile.
        writePng(activity.getCameraFile());
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent());
        assertUploaded(activity, before);
    }

    @Test
    public void removesThePhotoThroughRetrofitOnce() throws Exception {
        logIn(context, "student1", "Student@123", ALL);
        UserInfoActivity activity = start();
        // A photo exists on the server before removal.
        assertTrue(serverImage("photos/1101.png").length() > 0);
        choose(activity, "Remove");
        // An emptied stored image marks the removal's end; the stored URL and the server's copy
        // must be empty too.
        assertTrue(ServerRule.waitFor(() -> prefs.getUserImageLongFromKey().isEmpty()));
        assertEquals("", prefs.getUserImageURLFromKey());
        assertEquals("", serverImage("photos/1101.png"));
        assertEquals("Success: Profile photo removed successfully", ShadowToast.getTextOfLatestToast());
        // A second removal, with no photo left, must give a warning rather than remove again.
        choose(activity, "Remove");
        // The latest toast is the failure message, so a wrong toast shows in the report.
        assertTrue(ShadowToast.getTextOfLatestToast(), ServerRule.waitFor(() -> "Warning: There is no profile photo to remove".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void pullToRefreshSignsTheStudentInAgainAndTheLicenceRefusalShowsTheServerError() throws Exception {
        logIn(context, "student1", "Student@123", ALL);
        // A changed first name marks what the screen shows before refresh, so any reload from the
        // server would show up as a different name.
        prefs.setUserFirstNameInSP("Someone");
        UserInfoActivity activity = start();
        assertEquals("Someone K Rao", text(activity, R.id.tvStudentName));
        pull(activity.getBinding().swipeContainer);
        // The refreshed sign-in is refused, and the dialog must show the translated server error
        // message.
        assertTrue(ServerRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        assertEquals(new TranslationManager(context).getServerErrorMessageKey(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The name is unchanged, so the failed sign-in did not reload the profile.
        assertEquals("Someone K Rao", text(activity, R.id.tvStudentName));
        // The refresh indicator is stopped even though the sign-in failed.
        assertTrue(!activity.getBinding().swipeContainer.isRefreshing());
    }
}
