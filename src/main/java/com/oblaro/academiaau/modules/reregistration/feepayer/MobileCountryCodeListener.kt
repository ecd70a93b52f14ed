/*
 * Applies the same rule to the mobile number field when a dialling code is picked. It empties the
 * field unless the chosen isdCode equals the activity's mobileCountryCode, stores the row's digit
 * limits in lengthMaxMN and lengthMiniMN, and limits typing to the maximum.
 */
package com.oblaro.academiaau.modules.reregistration.feepayer

import android.text.InputFilter
import android.view.View
import android.widget.AdapterView

internal class MobileCountryCodeListener(private val activity: RegistrationAddFeePayerActivity) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (!(activity.countryCodeList!![position].isdCode.equals(
                activity.mobileCountryCode
            ))
        ) {
            val binding = activity.binding
            binding.etMobileNumber.setText("")
        }
        val maximum_digit = activity.countryCodeList!![position].maximumDigit
        val minimum_digit = activity.countryCodeList!![position].minimumDigit
        // A non-empty maximumDigit is parsed with toInt, and so is minimumDigit, which throws if
        // that string is not a number. For example, "9" and "9" give a 9-character filter. An
        // empty maximum falls back to a range of 7 to 15.
        if (!(maximum_digit.equals("", ignoreCase = true))) {
            activity.lengthMaxMN = 0
            activity.lengthMiniMN = 0

            activity.lengthMaxMN = maximum_digit.toInt()
            activity.lengthMiniMN = minimum_digit.toInt()
            val binding = activity.binding
            // Assigning filters swaps out every earlier filter on the field, so only this length
            // cap remains.
            binding.etMobileNumber.filters =
                arrayOf<InputFilter>(InputFilter.LengthFilter(activity.lengthMaxMN))
        } else {
            activity.lengthMaxMN = 15
            activity.lengthMiniMN = 7

            val binding = activity.binding
            binding.etMobileNumber.filters =
                arrayOf<InputFilter>(InputFilter.LengthFilter(activity.lengthMaxMN))
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) { // Another interface callback.
    }
}
