/*
 * Formats byte counts for display in 1024-based units, from B up to TB.
 */
package com.oblaro.academiaau.helpers

import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

object FileCompressHelper {
    /** "0 B", "512 B", "1.5 KB", "2.3 MB" ... */
    @JvmStatic
    fun getReadableFileSize(size: Long): String {
        if (size <= 0) return "0 B"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        // The unit index is the whole part of log base 1024 of size, capped at TB. For example,
        // 1536 gives 1, which prints "1.5 KB".
        val group = minOf((log10(size.toDouble()) / log10(1024.0)).toInt(), units.size - 1)
        return DecimalFormat("#,##0.#").format(size / 1024.0.pow(group)) + " " + units[group]
    }
}
