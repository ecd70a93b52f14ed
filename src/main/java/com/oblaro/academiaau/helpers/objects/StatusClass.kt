package com.oblaro.academiaau.helpers.objects

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.oblaro.academiaau.R

/** Request status ids as the transfer requests carry them; 2 (Pending) is the one that can still be withdrawn. */
object StatusClass {
    @JvmStatic
    fun getRequestStatus(context: Context, view: TextView, requestStatusId: Int) {
        val (text, color) = when (requestStatusId) {
            1 -> "Open" to R.color.colorNeutral
            2 -> "Pending" to R.color.colorNeutral
            3 -> "Approved" to R.color.colorPositive
            4 -> "Rejected" to R.color.colorNegative
            5 -> "Withdrawn" to R.color.colorNegative
            6 -> "Closed" to R.color.colorPositive
            else -> "" to R.color.colorNeutral
        }
        view.text = text
        view.setTextColor(ContextCompat.getColor(context, color))
    }
}
