/*
 * Gives every screen lazily created managers, a single progress dialog, alert helpers, analytics
 * logging, file opening and image compression, plus an options menu with dashboard and
 * notification items. getNotifications stores the unread count in unreadCount, and
 * onCreateOptionsMenu stores the notification item. Both then call updateNotificationBadge, so
 * whichever finishes second shows the badge. Package-visible static helpers let BaseFragment reuse
 * the same dialog, event bundle and file opening. Subclasses that override onOptionsItemSelected
 * must call super to keep the dashboard and notification items working.
 */
package com.oblaro.academiaau.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.oblaro.academiaau.R;
import com.oblaro.academiaau.fastnetworking.NetworkCalls;
import com.oblaro.academiaau.managers.SharedPrefrenceManager;
import com.oblaro.academiaau.managers.TranslationManager;
import com.oblaro.academiaau.sqlitedb.DbHelper;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Shared base of the screens: managers, dialogs, analytics, the options menu with its unread badge.
 * Nothing here needs a Context before onCreate (some callers construct subclasses directly).
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    public GoogleSignInClient mGoogleSignInClient;
    private SharedPrefrenceManager sharedPrefrenceManager;
    private TranslationManager translationManager;
    private DbHelper dbHelper;
    private FirebaseAnalytics firebaseAnalytics;
    private Dialog progressDialog;
    private MenuItem notificationItem;
    /** Last unread count read from the server; -1 until known. */
    private int unreadCount = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestServerAuthCode(getString(R.string.default_web_client_id))
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    public SharedPrefrenceManager getSharedPrefrenceManager() {
        // Each manager is created on its first request, with the activity as its Context, and
        // reused after that.
        if (sharedPrefrenceManager == null) sharedPrefrenceManager = new SharedPrefrenceManager(this);
        return sharedPrefrenceManager;
    }

    public TranslationManager getTranslationManager() {
        if (translationManager == null) translationManager = new TranslationManager(this);
        return translationManager;
    }

    public DbHelper getDbHelper() {
        if (dbHelper == null) dbHelper = new DbHelper(this);
        return dbHelper;
    }

    public FirebaseAnalytics getFirebaseAnalytics() {
        if (firebaseAnalytics == null) firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        return firebaseAnalytics;
    }

    /** The authorization header value: "<token type> <access token>", e.g. "Bearer abc". */
    public String getToken() {
        return getSharedPrefrenceManager().getTokenTypeFromKey() + " " + getSharedPrefrenceManager().getAccessTokenFromKey();
    }

    public void showProgressDialog(Context context) {
        // A dialog that is already showing is kept, so repeated calls never stack spinners. A null
        // context falls back to this activity.
        if (progressDialog != null && progressDialog.isShowing()) return;
        progressDialog = createProgressDialog(context != null ? context : this);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        // The reference is dropped even when nothing was showing, so the next showProgressDialog
        // always builds a new dialog.
        progressDialog = null;
    }

    static Dialog createProgressDialog(Context context) {
        Dialog dialog = new Dialog(context);
        // No title, a bare ProgressBar and a transparent window leave only the spinner visible.
        // Because the dialog cannot be cancelled, only hideProgressDialog closes it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        return dialog;
    }

    public void firebaseEventLog(String key) {
        getFirebaseAnalytics().logEvent(key, eventBundle(getSharedPrefrenceManager()));
    }

    static Bundle eventBundle(SharedPrefrenceManager prefs) {
        Bundle bundle = new Bundle();
        // Every event, from activities and fragments alike, carries the stored user id under
        // StudentId.
        bundle.putInt("StudentId", prefs.getUserIDFromKey());
        return bundle;
    }

    public void setScreenThemeColor(@ColorRes int color, Toolbar toolbar) {
        int value = ContextCompat.getColor(this, color);
        toolbar.setBackgroundColor(value);
        getWindow().setStatusBarColor(value);
    }

    public void showAlertDialog(Context context, String title, String message) {
        DialogUtil.Companion.showAlertDialogWithPositiveBtn(context, title, message, getString(android.R.string.ok), null, true);
    }

    public void showAlertDialog2(Context context, String title, String message) {
        // This differs from showAlertDialog only in passing false as the last argument to
        // DialogUtil.
        DialogUtil.Companion.showAlertDialogWithPositiveBtn(context, title, message, getString(android.R.string.ok), null, false);
    }

    public void showServerErrorDialog() {
        showAlertDialog(this, getTranslationManager().getInformationTitleKey(), getTranslationManager().getServerErrorMessageKey());
    }

    public void touchDisable(Window window) {
        // While FLAG_NOT_TOUCHABLE is set the window ignores all touches, so each touchDisable
        // needs a matching touchEnable.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public void touchEnable(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public void showShimmerEffect(ShimmerFrameLayout shimmer) {
        shimmer.setVisibility(View.VISIBLE);
        shimmer.startShimmerAnimation();
    }

    public void hideShimmerEffect(ShimmerFrameLayout shimmer) {
        shimmer.stopShimmerAnimation();
        shimmer.setVisibility(View.GONE);
    }

    /** Reads the unread message count and shows it on the badge of the menu item notificationRL. */
    public void getNotifications() {
        NetworkCalls networkCalls = new NetworkCalls(this);
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(networkCalls.getStudentId()));
        String url = "https://campus.example/rest/systemInternalMessagesResource/findUnreadMessageCount";
        networkCalls.getResponseWithGetMethod(this, url, false, params, (isSuccess, message, response) -> {
            // The count starts at 0, so a failed request or an unparsable answer hides the badge
            // instead of keeping an older number.
            int count = 0;
            if (Boolean.TRUE.equals(isSuccess)) {
                try {
                    // The value is read as response.whatever[1].unreadCount, which is the second
                    // element of the array, not the first.
                    count = new JSONObject(response).getJSONArray("whatever").getJSONObject(1).getInt("unreadCount");
                } catch (Exception e) {
                    ProjectUtils.showLog("BaseActivity", "" + e.getMessage());
                }
            }
            // The count is stored before the badge update, so a menu created later can still show
            // it.
            unreadCount = count;
            updateNotificationBadge();
        });
    }

    /** 1 to 9 padded with spaces, 10 or more as " 9+ ", hidden for zero or less. */
    private void updateNotificationBadge() {
        // Returns early until the menu exists and the item has an action view. onCreateOptionsMenu
        // calls this again once it does.
        if (notificationItem == null || notificationItem.getActionView() == null) return;
        TextView badge = notificationItem.getActionView().findViewById(R.id.tvNotificationCount);
        if (unreadCount <= 0) {
            badge.setVisibility(View.GONE);
        } else {
            badge.setVisibility(View.VISIBLE);
            // For example, 3 shows as " 3 ", 12 as " 9+ ", and the initial -1 keeps the badge
            // hidden.
            badge.setText(unreadCount < 10 ? " " + unreadCount + " " : " 9+ ");
        }
    }

    public void openFile(File file, Context context) {
        openFileWith(context != null ? context : this, file);
    }

    static void openFileWith(Context context, File file) {
        // FileProvider.getUriForFile throws IllegalArgumentException when the file lies outside
        // the paths configured for this authority. The content URI lets another app read the file
        // without file-system access.
        Uri uri = FileProvider.getUriForFile(context, "com.oblaro.academiaau.fileprovider", file);
        String name = file.getName();
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mime != null ? mime : "*/*");
        // The read grant lets the chosen app open the content URI. NEW_TASK is required when
        // starting an activity from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No application found to open this file", Toast.LENGTH_LONG).show();
        }
    }

    public PackageInfo getPackageInfoCompat(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        // From API 33 the PackageInfoFlags overload is used because the int-flags form is
        // deprecated there. Both forms throw NameNotFoundException for a package that is not
        // installed.
        if (Build.VERSION.SDK_INT >= 33) {
            return packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0));
        }
        return packageManager.getPackageInfo(packageName, 0);
    }

    /**
     * Scales an image down to at most 1280 px on its longer side and re-encodes it (JPEG 80, PNG
     * stays PNG) into cache/compressed under the same name. Returns the original file if it cannot
     * be decoded or written.
     */
    public File compressMediaFile(Context context, File file) {
        if (file == null) return null;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // This first pass only reads the image size, without allocating pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= 1280) sample *= 2;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // A file that cannot be decoded leaves the size unset and sample at 1. Decoding then
        // returns null, so the original file is returned.
        if (bitmap == null) return file;
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // The exact scale then fixes the longer side at 1280 px. For example, 2500x1500 uses
        // 1280/2500 = 0.512 and becomes 1280x768, keeping the aspect ratio.
        if (longer > 1280) {
            float scale = 1280f / longer;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        File dir = new File(context.getCacheDir(), "compressed");
        dir.mkdirs();
        // The output keeps the input's name, so compressing two files of the same name overwrites
        // the earlier result in cache/compressed.
        File out = new File(dir, file.getName());
        boolean png = file.getName().toLowerCase(Locale.ROOT).endsWith(".png");
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless and ignores the quality value. Every other name, including .jpeg,
            // .webp or no extension, is written as JPEG at quality 80.
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 80, os);
        } catch (Exception e) {
            ProjectUtils.showLog("BaseActivity", "" + e.getMessage());
            // If the folder is missing or the write fails, the caught exception makes the original
            // file the result.
            return file;
        }
        return out;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_menu, menu);
        notificationItem = menu.findItem(R.id.notificationRL);
        View actionView = notificationItem.getActionView();
        // A menu item with a custom action view does not pass taps to onOptionsItemSelected by
        // itself, so the view forwards them.
        if (actionView != null) actionView.setOnClickListener(v -> onOptionsItemSelected(notificationItem));
        updateNotificationBadge();
        return true;
    }

    /**
     * Subclasses handle home and refresh themselves and call super afterwards; the dashboard item
     * is opened here only when the subclass has not already left the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.dashboardMenu && !isFinishing()) {
            // The target is named by a class-name string. A missing class shows up only when the
            // item is tapped, as an ActivityNotFoundException.
            Intent intent = new Intent().setClassName(this, "com.oblaro.academiaau.modules.dashboard.DashboardActivity");
            // CLEAR_TASK together with NEW_TASK empties the task, so the dashboard becomes its
            // only activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return true;
        } else if (id == R.id.notificationRL) {
            startActivity(new Intent().setClassName(this, "com.oblaro.academiaau.modules.notification.NotificationListActivity"));
            // Unlike the dashboard item, this leaves the current screen underneath, so back
            // returns to it.
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
