package com.oblaro.academiaau.helpers.objects

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns

object FileUtils {
    /** The file path behind the uri: a file uri's path, a content uri's data column, else its display name or last segment. */
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        for (column in arrayOf(MediaStore.MediaColumns.DATA, OpenableColumns.DISPLAY_NAME)) {
            try {
                context.contentResolver.query(uri, arrayOf(column), null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getString(0)
                }
            } catch (e: Exception) {
            }
        }
        return uri.lastPathSegment
    }
}
