/*
 * Handles a changed fee entry by finding it in the fragment's selected list, storing it back there
 * when it has a partAmount key, and then recomputing the grand total from that list.
 */
package com.oblaro.academiaau.modules.fees.fragments

import org.json.JSONObject

class BillsDueInvoicesListener1(private val billsFragment: BillsFragment) :
    BillsFragment.NewJSon {
    override fun getNewJSON(jsonObject1: JSONObject?) {
        billsFragment.position = billsFragment.selectedFeeList!!.indexOf(jsonObject1)

        if (jsonObject1!!.has("partAmount")) {
            billsFragment.selectedFeeList!![billsFragment.position] = jsonObject1
        }

        billsFragment.updateGrandTotal(billsFragment.selectedFeeList!!)
    }
}
