/*
 * Records the chosen city's id on the activity as cityId, with no "Select" check and no further
 * loading, unlike the country and region listeners.
 */
package com.oblaro.academiaau.modules.userprofile.profileinformation.feepayers

import android.view.View
import android.widget.AdapterView
import com.oblaro.academiaau.commonclass.models.ParentDto

class AddFeePayerCountryRegionCitySelectedListener(private val activity: AddFeePayerActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val objCCity =  activity.binding!!.spnCity.selectedItem as ParentDto
        activity.cityId = objCCity.id.toString()

    }
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
