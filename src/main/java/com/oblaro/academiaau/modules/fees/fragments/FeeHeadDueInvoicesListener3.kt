/*
 * Removes a fee entry from FeeHeadFragment's selection. It unchecks select-all, recomputes the
 * total from the remaining entries, resets the row to colorWhite, and refreshes the adapter's
 * selected indices.
 */
package com.oblaro.academiaau.modules.fees.fragments

import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.oblaro.academiaau.R
import org.json.JSONObject

class FeeHeadDueInvoicesListener3(
    private val feeHeadFragment: FeeHeadFragment,
    private val view: View
) :
    FeeHeadFragment.NewJSon {
    override fun getNewJSON(jsonObject1: JSONObject?) {
        feeHeadFragment.selectedFeeList!!.remove(jsonObject1)

        // Once an entry is removed, the selection is no longer complete, so select-all is cleared;
        // the box is only written when it is checked.
        if (feeHeadFragment.binding.cbForSelectAll.isChecked) {
            feeHeadFragment.binding.cbForSelectAll.isChecked = false
        }

        feeHeadFragment.updateGrandTotal(feeHeadFragment.selectedFeeList!!)

        view.findViewById<RelativeLayout>(R.id.rlParent).setBackgroundColor(
            ContextCompat.getColor(feeHeadFragment.requireContext(), R.color.colorWhite)
        )
        feeHeadFragment.feeHeadAdapter!!.setIndicesOfSelectedItems(feeHeadFragment.indicesOfDueInvoicesSelectedForPayments!!)
    }
}
