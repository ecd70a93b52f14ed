/*
 * Logs errors to Logcat, using a default tag and empty text for nulls.
 */
package com.oblaro.academiaau.helpers

import android.util.Log

object Logger {
    @JvmStatic
    fun e(tag: String?, msg: String?) {
        Log.e(tag ?: "Logger", msg ?: "")
    }
}
