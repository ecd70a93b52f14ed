package com.oblaro.academiaau.managers

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.oblaro.academiaau.utils.DateUtil
import org.json.JSONObject

/**
 * Reads the values of one bill or fee-head row. Statuses follow from the amounts: nothing left
 * is "Paid", nothing settled is "Fully Pending", anything between is "Partially Settled".
 */
class FeeManager(private val context: Context) {

    fun getFeeAmount(jsonObject: JSONObject): Double = jsonObject.optDouble("totalAmount", 0.0)

    fun getReceiptAmount(jsonObject: JSONObject): Double = jsonObject.optDouble("receiptAmount", 0.0)

    fun getCurrencyId(jsonObject: JSONObject): Int = jsonObject.optInt("currencyId")

    fun getBalanceAmount(jsonObject: JSONObject): Double = jsonObject.optDouble("balanceAmount", 0.0)

    fun getTotalBalanceAmount(jsonObject: JSONObject): Double = jsonObject.optDouble("totalBalanceAmount", 0.0)

    fun getTotalAmount(jsonObject: JSONObject): Double = jsonObject.optDouble("totalAmount", 0.0)

    fun getAdjustedAmount(jsonObject: JSONObject): Double = jsonObject.optDouble("adjustedAmount", 0.0)

    fun getDiscountAmount(jsonObject: JSONObject): String = jsonObject.optDouble("discountAmount", 0.0).toString()

    /** Status of a bill row, from its balanceAmount and totalAmount. */
    fun getFeesStatus(jsonObject: JSONObject): String =
        status(getBalanceAmount(jsonObject), getTotalAmount(jsonObject))

    fun getFeeHeadTitle(jsonObject: JSONObject): String = jsonObject.optString("feeHeadName")

    /** The bill number the fee head belongs to. */
    fun getFeeHead(jsonObject: JSONObject): String = jsonObject.optString("billNumber")

    fun getFeeDate(jsonObject: JSONObject): String {
        val billDate = jsonObject.optLong("billDate")
        return if (billDate == 0L) "" else DateUtil.getAcademiaDateFormatFromLongDate(billDate, context)
    }

    /** Status of a fee-head row, from its totalBalanceAmount and totalAmount. */
    fun getFeeHeadStatus(jsonObject: JSONObject): String =
        status(getTotalBalanceAmount(jsonObject), getTotalAmount(jsonObject))

    fun getFeeHeadStatusColor(jsonObject: JSONObject): Drawable {
        val color = when (getFeeHeadStatus(jsonObject)) {
            "Paid" -> "#4CAF50"
            "Partially Settled" -> "#FF9800"
            else -> "#F44336"
        }
        return GradientDrawable().apply {
            setColor(Color.parseColor(color))
            cornerRadius = 8 * context.resources.displayMetrics.density
        }
    }

    private fun status(balance: Double, total: Double): String = when {
        balance <= 0.0 -> "Paid"
        balance >= total -> "Fully Pending"
        else -> "Partially Settled"
    }
}
