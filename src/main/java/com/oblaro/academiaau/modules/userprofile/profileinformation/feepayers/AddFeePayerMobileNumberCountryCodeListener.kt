/*
 * When a mobile country code is chosen, empties the mobile number field and sets its maximum and
 * minimum lengths from the matching countryCodeList entry, falling back to 15 and 7 when no
 * maximum is given.
 */
package com.oblaro.academiaau.modules.userprofile.profileinformation.feepayers

import android.text.InputFilter
import android.view.View
import android.widget.AdapterView

class AddFeePayerMobileNumberCountryCodeListener (private val activity: AddFeePayerActivity) : AdapterView.OnItemSelectedListener{


    override fun onItemSelected(adapter: AdapterView<*>?, view: View?, position: Int, id: Long) {
        activity.binding!!.etMobileNumber.setText("")
        // The list is read by spinner position, so countryCodeList must be in the spinner's item
        // order.
        val strTelMaxLength =  activity.countryCodeList!![position].maximumDigit
        val strTelMiniLength =  activity.countryCodeList!![position].minimumDigit
        if (!strTelMaxLength.equals("", true)) {
            activity.lengthMaxMN = 0
            activity.lengthMiniMN = 0
            // Each toInt throws on non-numeric text, and it runs only when maximumDigit is
            // non-empty.
            activity.lengthMaxMN = strTelMaxLength.toInt()
            activity.lengthMiniMN = strTelMiniLength.toInt()
            // For a maximumDigit of "12", typing stops at 12 characters, and lengthMiniMN is only
            // stored here.
            activity.binding!!.etMobileNumber.filters = arrayOf(InputFilter.LengthFilter(activity.lengthMaxMN))
        } else {
            // Default limits when the country code defines none
            activity.lengthMaxMN = 15
            activity.lengthMiniMN = 7
            activity.binding!!.etMobileNumber.filters = arrayOf(InputFilter.LengthFilter(activity.lengthMaxMN))
        }
    }
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }


}
