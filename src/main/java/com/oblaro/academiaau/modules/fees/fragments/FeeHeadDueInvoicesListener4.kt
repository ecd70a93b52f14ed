/*
 * Selects a fee entry in FeeHeadFragment: the entry's slot in selectedFeeList is refreshed, the
 * grand total is recomputed, the row is tinted colorBlueTransparent, and finally the adapter gets
 * the fragment's selected-index list.
 */
package com.oblaro.academiaau.modules.fees.fragments

import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.oblaro.academiaau.R
import org.json.JSONObject

class FeeHeadDueInvoicesListener4(
    private val feeHeadFragment: FeeHeadFragment,
    private val view: View
) :
    FeeHeadFragment.NewJSon {
    override fun getNewJSON(jsonObject1: JSONObject?) {
        // A null jsonObject1 fails at the !! below, and indexOf finds only the same instance that
        // the list holds.
        feeHeadFragment.position = feeHeadFragment.selectedFeeList!!.indexOf(jsonObject1)

        if (jsonObject1!!.has("partAmount")) {
            feeHeadFragment.selectedFeeList!![feeHeadFragment.position] = jsonObject1
        }

        feeHeadFragment.updateGrandTotal(feeHeadFragment.selectedFeeList!!)

        view.findViewById<RelativeLayout>(R.id.rlParent).setBackgroundColor(
            ContextCompat.getColor(
                feeHeadFragment.requireContext(), R.color.colorBlueTransparent
            )
        )
        feeHeadFragment.feeHeadAdapter!!.setIndicesOfSelectedItems(feeHeadFragment.indicesOfDueInvoicesSelectedForPayments!!)
    }
}
