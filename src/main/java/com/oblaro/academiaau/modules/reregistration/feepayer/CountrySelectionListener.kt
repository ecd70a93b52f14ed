/*
 * Handles picks in the country spinner. It reads the selected CountryDto from the activity's
 * binding, stores that item's id as text in the activity's cId, and then asks the activity to load
 * the regions for that country.
 */
package com.oblaro.academiaau.modules.reregistration.feepayer

import android.view.View
import android.widget.AdapterView

import com.oblaro.academiaau.modules.userprofile.profileinformation.feepayers.models.CountryDto

internal class CountrySelectionListener(private val activity: RegistrationAddFeePayerActivity) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val binding = activity.binding
        val dto: CountryDto =
            binding.spnCountry.getSelectedItem() as CountryDto
        // The "Select" placeholder row, matched case-insensitively, leaves cId and the region list
        // unchanged.
        if (!dto.countryName.equals("Select", ignoreCase = true)) {
            activity.cId = dto.id.toString()
            activity.populateCountryRegion(activity.cId)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Another interface callback.
    }
}
