/*
 * Deselects a fee entry: it drops the entry from the selected list, clears the select-all box,
 * recomputes the total, whitens the row, and passes the fragment's selected indices to the
 * adapter.
 */
package com.oblaro.academiaau.modules.fees.fragments

import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.oblaro.academiaau.R
import org.json.JSONObject

class BillsDueInvoicesListener3(private val billsFragment: BillsFragment, private val view: View) :
    BillsFragment.NewJSon {
    override fun getNewJSON(jsonObject1: JSONObject?) {
        // remove leaves the list unchanged when the object is absent, and the later steps still
        // run.
        billsFragment.selectedFeeList!!.remove(jsonObject1)

        if (billsFragment.binding.cbForSelectAll.isChecked) {
            billsFragment.binding.cbForSelectAll.isChecked = false
        }

        billsFragment.updateGrandTotal(billsFragment.selectedFeeList!!)

        view.findViewById<RelativeLayout>(R.id.rlParent).setBackgroundColor(
            ContextCompat.getColor(
                billsFragment.requireContext(), R.color.colorWhite
            )
        )
        // This runs last, so the adapter receives the index list only after the removal and the
        // total update.
        billsFragment.billAdapter!!.setIndicesOfSelectedItems(billsFragment.indicesOfDueInvoicesSelectedForPayments!!)
    }
}
