/*
 * When a country is chosen and it is not the "Select" placeholder, stores its id in activity.cId
 * and has the activity load that country's regions.
 */
package com.oblaro.academiaau.modules.userprofile.profileinformation.feepayers

import android.view.View
import android.widget.AdapterView
import com.oblaro.academiaau.modules.userprofile.profileinformation.feepayers.models.CountryDto

class AddFeePayerCountryCodeSelectedListener(private val activity: AddFeePayerActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val countryListFromCountryAdapter =  activity.binding!!.spnCountry.selectedItem as CountryDto
        // The match ignores case, and picking the placeholder leaves cId and the region list
        // unchanged.
        if(!countryListFromCountryAdapter.countryName.equals("Select", true)){
            activity.cId = countryListFromCountryAdapter.id.toString()
            activity.populateCountryRegion(activity.cId)
        }
    }
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
