/*
 * Decorates a NewJSon listener. A changed fee entry first updates the fragment through the wrapped
 * listener; then the row's part-amount label, divider and edit icon are adjusted to match the
 * entry.
 */
package com.oblaro.academiaau.modules.fees.fragments

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.oblaro.academiaau.utils.ProjectUtils
import org.json.JSONObject

class BillsEditOptionListener2(
    private val newJSon: BillsFragment.NewJSon,
    private val tvDivider: TextView,
    private val tvPartAmount: TextView,
    private val currencySymbol: String,
    private val ivEdit: ImageView
) : BillsFragment.NewJSon {
    override fun getNewJSON(jsonObject1: JSONObject?) {
        // Delegating first keeps the selected list and grand total current before the labels
        // change.
        newJSon.getNewJSON(jsonObject1)

        if (jsonObject1!!.has("partAmount")) {
            val partAmount = jsonObject1.optDouble("partAmount")
            tvDivider.visibility = View.VISIBLE
            tvPartAmount.visibility = View.VISIBLE
            tvPartAmount.text =
                "$currencySymbol "+ ProjectUtils.getAmountWithComma(partAmount)
            ivEdit.visibility = View.VISIBLE
        } else {
            // Without partAmount, only the divider and label are hidden; the edit icon keeps
            // whatever visibility it already had.
            tvDivider.visibility = View.GONE
            tvPartAmount.visibility = View.GONE
        }
    }
}
