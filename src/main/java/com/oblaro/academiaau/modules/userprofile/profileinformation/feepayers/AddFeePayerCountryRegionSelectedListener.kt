/*
 * When a real region is chosen, stores its id and loads that region's cities, while the "Select"
 * placeholder instead clears the activity's current city name and id.
 */
package com.oblaro.academiaau.modules.userprofile.profileinformation.feepayers

import android.view.View
import android.widget.AdapterView
import com.oblaro.academiaau.commonclass.models.ParentDto

class AddFeePayerCountryRegionSelectedListener(private val activity: AddFeePayerActivity, private val cId: String) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val objCRegionDto =  activity.binding!!.spnRegion.selectedItem as ParentDto

        if(!objCRegionDto.value.equals("Select", true)){
            activity.cRegionId = objCRegionDto.id.toString()
            // Passes the cId fixed at construction, not the current activity.cId.
            activity.populateCountryRegionCity(cId, activity.cRegionId)
        }else{
            activity.currentCity = ""
            activity.currentCityId = 0
        }
    }
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
