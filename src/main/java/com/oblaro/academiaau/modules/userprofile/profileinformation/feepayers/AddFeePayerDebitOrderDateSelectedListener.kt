/*
 * Stores the id of the chosen debit order date on the activity as debitOrderId, keeping its own
 * type rather than turning it into a string as the bank and branch listeners do.
 */
package com.oblaro.academiaau.modules.userprofile.profileinformation.feepayers

import android.view.View
import android.widget.AdapterView
import com.oblaro.academiaau.commonclass.models.ParentDto

class AddFeePayerDebitOrderDateSelectedListener(private val activity: AddFeePayerActivity) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long){
        val objDebitOrderDateDto =  activity.binding!!.spnDebitOrderDate.selectedItem as ParentDto
        activity.debitOrderId = objDebitOrderDateDto.id
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

}
