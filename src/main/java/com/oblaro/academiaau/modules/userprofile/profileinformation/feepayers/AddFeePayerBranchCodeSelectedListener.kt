/*
 * Copies the id of the branch chosen in spnBranchCode onto the activity's branchCode as a string,
 * without reloading any list.
 */
package com.oblaro.academiaau.modules.userprofile.profileinformation.feepayers

import android.view.View
import android.widget.AdapterView
import com.oblaro.academiaau.commonclass.models.ParentDto

class AddFeePayerBranchCodeSelectedListener(private val activity: AddFeePayerActivity) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The cast needs the spinner's adapter to hold ParentDto items.
        val objBranchDto = activity.binding!!.spnBranchCode.selectedItem as ParentDto
        activity.branchCode = objBranchDto.id.toString()
    }
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
