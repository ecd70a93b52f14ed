/*
 * Handles the work telephone field when a dialling code is picked. It empties the field if the
 * chosen isdCode differs from the activity's workTelephoneCountryCode, saves the row's digit
 * limits into lengthMaxTW and lengthMiniTW, and limits input length to the maximum.
 */
package com.oblaro.academiaau.modules.reregistration.feepayer

import android.text.InputFilter
import android.view.View
import android.widget.AdapterView

internal class WorkTelephoneCountryCodeListener(private val activity: RegistrationAddFeePayerActivity) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (!(activity.countryCodeList!![position].isdCode.equals(activity.workTelephoneCountryCode))) {
            val binding = activity.binding
            binding.etWorkTelephone.setText("")
        }
        val maximum_digit = activity.countryCodeList!![position].maximumDigit
        val minimum_digit = activity.countryCodeList!![position].minimumDigit
        // An empty maximumDigit selects defaults of 15 and 7. Otherwise both digit strings are
        // converted with toInt. For example, "12" and "8" give a 12-character cap with 8 kept as
        // the minimum.
        if (!(maximum_digit.equals("", ignoreCase = true))) {
            activity.lengthMaxTW = 0
            activity.lengthMiniTW = 0

            activity.lengthMaxTW = maximum_digit.toInt()
            activity.lengthMiniTW = minimum_digit.toInt()

            val binding = activity.binding
            // setFilters discards any filters already on the field.
            binding.etWorkTelephone.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(activity.lengthMaxTW)))
        } else {
            activity.lengthMaxTW = 15
            activity.lengthMiniTW = 7

            val binding = activity.binding
            binding.etWorkTelephone.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(activity.lengthMaxTW)))
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
