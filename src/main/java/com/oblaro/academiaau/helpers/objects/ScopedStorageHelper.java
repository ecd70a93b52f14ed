/*
 * Holds the permission arrays for storage and camera requests and handles files inside the app's
 * own storage. getAppSpecificAlbumStorageDir resolves a named folder under the external Documents
 * files directory, falls back to internal files, and creates the folder. getFilePath copies a
 * picked content uri's bytes into that folder, so callers get a path they can open with plain file
 * APIs.
 */
package com.oblaro.academiaau.helpers.objects;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Permission sets for the storage and camera requests, and file access inside the app's own storage.
 */
public class ScopedStorageHelper {

    private static final String TAG = "ScopedStorageHelper";

    /**
     * The getters return these same array instances, so a change made by one caller is seen by
     * all.
     */
    public static String[] permissionReadOnly = {Manifest.permission.READ_EXTERNAL_STORAGE};
    public static String[] permissionReadAndWrite = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static String[] permissionCameraOnly = {Manifest.permission.CAMERA};
    public static String[] permissionReadAndCamera = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    public static String[] permissionReadWriteAndCamera = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    public static String[] getPermissionReadOnly() {
        return permissionReadOnly;
    }

    public static String[] getPermissionReadAndWrite() {
        return permissionReadAndWrite;
    }

    public static String[] getPermissionCameraOnly() {
        return permissionCameraOnly;
    }

    public static String[] getPermissionReadAndCamera() {
        return permissionReadAndCamera;
    }

    public static String[] getPermissionReadWriteAndCamera() {
        return permissionReadWriteAndCamera;
    }

    /**
     * A folder (created when missing) under the app's own external files, or its internal files when there is no external storage.
     */
    public static File getAppSpecificAlbumStorageDir(Context context, String albumName) {
        // getExternalFilesDir returns null when shared storage is unavailable, which is why
        // internal storage is the fallback.
        File base = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        File file = new File(base != null ? base : context.getFilesDir(), albumName);
        // A failed mkdirs is only logged, and the folder is returned either way.
        if (!file.exists() && !file.mkdirs()) {
            Log.e(TAG, "Directory not created");
        }
        return file;
    }

    /**
     * A readable path for the picked uri: a file uri's own path; content is copied into the app's
     * "Academia" folder under its display name. Null when the content can't be read.
     */
    public static String getFilePath(Context context, Uri uri) {
        // A null scheme fails this check and takes the content route.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                // Only the last path part of the display name is kept, so "a/b/report.pdf" becomes
                // "report.pdf" directly in the folder.
                name = new File(cursor.getString(0)).getName();
            }
        } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage());
        }
        if (name == null) {
            // With no display name, the uri's last segment is used, or the fixed name "file" when
            // there is none.
            name = uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName() : "file";
        }
        // A later pick with the same name overwrites the earlier copy.
        File target = new File(getAppSpecificAlbumStorageDir(context, "Academia"), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            // openInputStream may return null, and that is reported as null, just like a read
            // error.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            // The copy works in 8 KB chunks, so large files are not held in memory.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage());
            // Any failure while opening or copying returns null instead of a path.
            return null;
        }
        return target.getAbsolutePath();
    }
}
