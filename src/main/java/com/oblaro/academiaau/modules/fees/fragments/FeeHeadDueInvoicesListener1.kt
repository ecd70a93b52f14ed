/*
 * Applies a changed fee entry to FeeHeadFragment: it finds the entry in selectedFeeList, writes it
 * back there when it has a partAmount key, and recomputes the grand total.
 */
package com.oblaro.academiaau.modules.fees.fragments

import org.json.JSONObject

class FeeHeadDueInvoicesListener1(private val feeHeadFragment: FeeHeadFragment) :
    FeeHeadFragment.NewJSon {
    override fun getNewJSON(jsonObject1: JSONObject?) {
        feeHeadFragment.position = feeHeadFragment.selectedFeeList!!.indexOf(jsonObject1)

        if (jsonObject1!!.has("partAmount")) {
            feeHeadFragment.selectedFeeList!![feeHeadFragment.position] = jsonObject1
        }

        feeHeadFragment.updateGrandTotal(feeHeadFragment.selectedFeeList!!)
    }
}
