/*
 * Records the title chosen in the title spinner. Each selection casts the spinner's selected item
 * to ProfileDto and copies its id into the activity's titleId. Clearing the selection leaves
 * titleId as it was.
 */
package com.oblaro.academiaau.modules.reregistration.feepayer

import android.view.View
import android.widget.AdapterView

import com.oblaro.academiaau.modules.userprofile.profileinformation.personaldetails.models.ProfileDto

internal class TitleSelectionListener(private val activity: RegistrationAddFeePayerActivity) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val binding = activity.binding
        val dto: ProfileDto =
            binding.spnTitle.getSelectedItem() as ProfileDto
        activity.titleId = dto.id
    }

    override fun onNothingSelected(parent: AdapterView<*>?) { // do nothing
    }
}
