/*
 * Shows toasts in four kinds that differ only in length: error and warning use the long duration,
 * success and info the short one. Each joins the non-empty title and message and returns the toast
 * it showed, or null when there is no context.
 */
package com.oblaro.academiaau.helpers.objects

import android.content.Context
import android.widget.Toast

/** Short toasts reading "title: message" (just the message when the title is empty). */
object ToastHelper {
    @JvmStatic
    fun showError(context: Context?, title: String?, message: String?): Toast? = show(context, title, message, Toast.LENGTH_LONG)

    @JvmStatic
    fun showSuccess(context: Context?, title: String?, message: String?): Toast? = show(context, title, message, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showWarning(context: Context?, title: String?, message: String?): Toast? = show(context, title, message, Toast.LENGTH_LONG)

    @JvmStatic
    fun showInfo(context: Context?, title: String?, message: String?): Toast? = show(context, title, message, Toast.LENGTH_SHORT)

    private fun show(context: Context?, title: String?, message: String?, duration: Int): Toast? {
        if (context == null) return null
        // Title "Error" with message "Timeout" shows "Error: Timeout". When both are empty, the
        // toast shows empty text.
        val text = listOf(title, message).filter { !it.isNullOrEmpty() }.joinToString(": ")
        return Toast.makeText(context, text, duration).also { it.show() }
    }
}
