/*
 * Reacts to a country code picked in a spinner by reading and writing state held directly on the
 * activity it was given. If the chosen ISD code differs from activity.mobileCountryCode, the
 * contact-number field is cleared. The chosen code's digit limits are then stored in lengthMax and
 * lengthMini, and the field is capped with a LengthFilter of lengthMax.
 */
package com.oblaro.academiaau.modules.reregistration.medicalcondition

import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener

internal class CountryCodeItemSelectedListener(activity: ReregistrationMedicalDetailsActivity) : OnItemSelectedListener {
    var activity: ReregistrationMedicalDetailsActivity
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The spinner position indexes countryCodeList directly, so that list must be non-null and
        // in the same order as the spinner items.
        if (activity.countryCodeList!![position].isdCode != activity.mobileCountryCode) {
            //Clearing text of Mobile Number
            activity.binding.etContactNumber.setText("")
        }
        val max = activity.countryCodeList!![position].maximumDigit
        val mini = activity.countryCodeList!![position].minimumDigit
        // An empty maximumDigit falls back to 15 max and 7 min. Otherwise both strings are parsed
        // with toInt, which throws if minimumDigit is empty or non-numeric while maximumDigit is
        // set.
        if (!max.equals("", ignoreCase = true)) {
            activity.lengthMax = 0
            activity.lengthMini = 0
            activity.lengthMax = max.toInt()
            activity.lengthMini = mini.toInt()
            // The filter enforces only the maximum, while the minimum is only stored here.
            activity.binding.etContactNumber.setFilters(arrayOf<InputFilter>(LengthFilter(activity.lengthMax)))
        } else {
            activity.lengthMax = 15
            activity.lengthMini = 7
            activity.binding.etContactNumber.setFilters(arrayOf<InputFilter>(LengthFilter(activity.lengthMax)))
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    //Constructor to receive current Activity Reference
    init {
        this.activity = activity
    }
}
