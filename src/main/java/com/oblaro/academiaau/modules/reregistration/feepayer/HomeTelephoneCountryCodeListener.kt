/*
 * Keeps the home telephone field in step with the dialling code picked in the spinner. It clears a
 * number typed under another code, copies the selected row's digit limits into the activity's
 * lengthMaxTH and lengthMiniTH, and caps the field's length at the maximum.
 */
package com.oblaro.academiaau.modules.reregistration.feepayer

import android.text.InputFilter
import android.view.View
import android.widget.AdapterView

internal class HomeTelephoneCountryCodeListener(private val activity: RegistrationAddFeePayerActivity) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position indexes countryCodeList directly. Any row whose isdCode differs from
        // homeTelephoneCountryCode empties the field.
        if (!(activity.countryCodeList!![position].isdCode.equals(activity.homeTelephoneCountryCode))) {
            val binding = activity.binding
            binding.etHomeTelephone.setText("")
        }
        val maximum_digit = activity.countryCodeList!![position].maximumDigit
        val minimum_digit = activity.countryCodeList!![position].minimumDigit
        // An empty maximumDigit means the row has no limits, so the defaults of 15 and 7 apply.
        // Otherwise both strings go through toInt, so a blank or non-numeric minimum throws. For
        // example, "10" caps the field at 10 characters.
        if (!(maximum_digit.equals("", ignoreCase = true))) {
            activity.lengthMaxTH = 0
            activity.lengthMiniTH = 0

            activity.lengthMaxTH = maximum_digit.toInt()
            activity.lengthMiniTH = minimum_digit.toInt()

            val binding = activity.binding
            // setFilters replaces the whole filter array, so this length filter is the only filter
            // left on the field.
            binding.etHomeTelephone.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(activity.lengthMaxTH)))
        } else {
            activity.lengthMaxTH = 15
            activity.lengthMiniTH = 7

            val binding = activity.binding
            binding.etHomeTelephone.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(activity.lengthMaxTH)))
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) { // Another interface callback.
    }
}
