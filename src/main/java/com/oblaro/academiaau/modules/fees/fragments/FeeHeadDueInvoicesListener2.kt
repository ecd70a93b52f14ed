/*
 * Updates FeeHeadFragment's selected list and grand total for an edited entry, then colours the
 * row's rlParent layout with colorBlueTransparent using the fragment's context.
 */
package com.oblaro.academiaau.modules.fees.fragments

import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.oblaro.academiaau.R
import org.json.JSONObject

class FeeHeadDueInvoicesListener2(
    private val feeHeadFragment: FeeHeadFragment,
    private val view: View
) :
    FeeHeadFragment.NewJSon {
    override fun getNewJSON(jsonObject1: JSONObject?) {
        // position is a fragment field that the next statement reads. indexOf matches by
        // reference, because JSONObject does not override equals.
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
    }
}
