/*
 * Shows themed AlertDialogs with one or two buttons, building, creating and showing each in a
 * single chain. The dialog is shown immediately, so callers must pass a Context that can host a
 * window, such as an Activity. When isCancelable is false, the back button and outside touches do
 * not dismiss the dialog; only a button does.
 */
package com.oblaro.academiaau.utils

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.oblaro.academiaau.R

class DialogUtil {
    companion object {
        /**
         * The listener may be null. The button still appears with positiveButtonTitle and
         * dismisses the dialog without calling back.
         */
        fun showAlertDialogWithPositiveBtn(context: Context, title: String, message: String, positiveButtonTitle: String, positiveButtonListener: DialogInterface.OnClickListener?, isCancelable: Boolean)
        {
            val builder: AlertDialog.Builder = AlertDialog.Builder(context, R.style.MaterialThemeDialog)
            builder.setTitle(title).setMessage(message)
                .setPositiveButton(positiveButtonTitle, positiveButtonListener)
                .setCancelable(isCancelable).create().show()
        }
        /**
         * negativeButtonTitle defaults to null, but negativeButtonListener has no default. A
         * caller relying on the default must therefore name the later arguments.
         */
        fun showAlertDialogWithPositiveAndNegativeBtn(context: Context, title: String, message: String,
                                                      positiveButtonTitle: String, positiveButtonListener: DialogInterface.OnClickListener?,
                                                      negativeButtonTitle: String? = null, negativeButtonListener: DialogInterface.OnClickListener?,
                                                      isCancelable: Boolean)
        {
            val builder: AlertDialog.Builder = AlertDialog.Builder(context, R.style.MaterialThemeDialog)
            builder.setTitle(title).setMessage(message)
                .setPositiveButton(positiveButtonTitle, positiveButtonListener)
                .setNegativeButton(negativeButtonTitle, negativeButtonListener)
                .setCancelable(isCancelable).create().show()
        }
    }
}
