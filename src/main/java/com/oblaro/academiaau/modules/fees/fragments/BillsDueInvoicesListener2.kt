/*
 * Does the same selected-list update and grand-total recalculation as the first due-invoices
 * listener, then tints the affected row's rlParent layout with colorBlueTransparent once the total
 * is refreshed.
 */
package com.oblaro.academiaau.modules.fees.fragments

import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.oblaro.academiaau.R
import org.json.JSONObject

class BillsDueInvoicesListener2(private val billsFragment: BillsFragment, private val view: View) :
    BillsFragment.NewJSon {
    override fun getNewJSON(jsonObject1: JSONObject?) {
        // The index is kept in the fragment's shared position field and read by the next
        // statement; JSONObject keeps Object equality, so indexOf only finds the same instance
        // that the list holds.
        billsFragment.position = billsFragment.selectedFeeList!!.indexOf(jsonObject1)

        if (jsonObject1!!.has("partAmount")) {
            billsFragment.selectedFeeList!![billsFragment.position] = jsonObject1
        }

        billsFragment.updateGrandTotal(billsFragment.selectedFeeList!!)

        view.findViewById<RelativeLayout>(R.id.rlParent).setBackgroundColor(
            ContextCompat.getColor(
                billsFragment.requireContext(), R.color.colorBlueTransparent
            )
        )
    }
}
