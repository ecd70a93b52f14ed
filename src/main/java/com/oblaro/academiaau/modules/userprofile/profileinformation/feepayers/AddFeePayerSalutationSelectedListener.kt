/*
 * Stores the id of the chosen salutation on the activity as titleId, reading the ProfileDto
 * through the binding's title spinner rather than the position argument.
 */
package com.oblaro.academiaau.modules.userprofile.profileinformation.feepayers

import android.view.View
import android.widget.AdapterView
import com.oblaro.academiaau.modules.userprofile.profileinformation.personaldetails.models.ProfileDto

class AddFeePayerSalutationSelectedListener(private val activity: AddFeePayerActivity) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val objProfDto =  activity.binding!!.spnTitle.selectedItem as ProfileDto
        activity.titleId = objProfDto.id
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
