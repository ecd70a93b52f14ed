/*
 * Stores the chosen bank's id on the activity as a string, then has the activity reload branch
 * codes for that bank.
 */
package com.oblaro.academiaau.modules.userprofile.profileinformation.feepayers

import android.view.View
import android.widget.AdapterView
import com.oblaro.academiaau.commonclass.models.ParentDto

class AddFeePayerBankNameSelectedListener(private val activity: AddFeePayerActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val objBnkId =  activity.binding!!.spnBankName.selectedItem as ParentDto
        activity.bankId = objBnkId.id.toString()
        // bankId is set first, so the branch lookup receives the newly chosen bank.
        activity.populateBranchCodeContent(activity.bankId)
    }
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
