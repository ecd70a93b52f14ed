/*
 * Loads a picture from a content Uri at reduced size and turns it upright. The Uri is opened three
 * times in turn: first to read only the image bounds, then to decode the sampled bitmap, then to
 * read the EXIF orientation. The source must therefore be readable more than once.
 */
package com.oblaro.academiaau.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface

object ImageRotation {
    private const val MAX_SIZE = 1024

    /** Decodes the image at most about MAX_SIZE px on each side and turns it upright per its EXIF orientation. */
    @JvmStatic
    fun handleSamplingAndRotationBitmap(context: Context?, selectedImage: Uri?): Bitmap? {
        if (context == null || selectedImage == null) return null
        val resolver = context.contentResolver
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(selectedImage)?.use { BitmapFactory.decodeStream(it, null, options) }
        options.inSampleSize = calculateInSampleSize(options, MAX_SIZE, MAX_SIZE)
        options.inJustDecodeBounds = false
        // This returns null when the stream can't be opened or decoding fails. If the bounds pass
        // read no size, the sample stays at 1.
        val bitmap = resolver.openInputStream(selectedImage)?.use { BitmapFactory.decodeStream(it, null, options) } ?: return null
        val orientation = resolver.openInputStream(selectedImage)?.use {
            ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        } ?: ExifInterface.ORIENTATION_NORMAL
        // Mirrored and other EXIF orientations are returned as decoded, without rotation.
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(bitmap, 90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(bitmap, 180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(bitmap, 270f)
            else -> bitmap
        }
    }

    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        var inSampleSize = 1
        // The sample size doubles while both halved sides still reach the requested size. Example:
        // a 4000×3000 image stops at 2 (3000/4 = 750 < 1024), so it decodes at 2000×1500. Each
        // side therefore stays at or above the request whenever it started there.
        while (options.outHeight / (inSampleSize * 2) >= reqHeight && options.outWidth / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2
        }
        return inSampleSize
    }

    private fun rotateImage(img: Bitmap, degree: Float): Bitmap {
        val matrix = Matrix().apply { postRotate(degree) }
        val rotated = Bitmap.createBitmap(img, 0, 0, img.width, img.height, matrix, true)
        // createBitmap may hand back the same instance. The source is recycled only when a
        // distinct bitmap came back.
        if (rotated != img) img.recycle()
        return rotated
    }
}
