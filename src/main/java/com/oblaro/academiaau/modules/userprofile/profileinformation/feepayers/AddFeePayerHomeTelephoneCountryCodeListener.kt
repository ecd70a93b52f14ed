/*
 * When a home telephone country code is chosen, clears the home telephone field and resets its
 * length limits from the matching countryCodeList entry, using defaults when none are defined.
 */
package com.oblaro.academiaau.modules.userprofile.profileinformation.feepayers

import android.text.InputFilter
import android.view.View
import android.widget.AdapterView

class AddFeePayerHomeTelephoneCountryCodeListener(private val activity: AddFeePayerActivity) : AdapterView.OnItemSelectedListener{

    override fun onItemSelected(adapter: AdapterView<*>?, view: View?, position: Int, id: Long) {
        activity.binding!!.etHomeTelephone.setText("")
        // The list is indexed by spinner position, so countryCodeList must share the spinner's
        // item order.
        val strTelMaxLength =  activity.countryCodeList!![position].maximumDigit
        val strTelMiniLength =  activity.countryCodeList!![position].minimumDigit
        if (!strTelMaxLength.equals("", true)) {
            activity.lengthMaxTH = 0
            activity.lengthMiniTH = 0
            // Both values are parsed with toInt, which throws if either one is not numeric.
            activity.lengthMaxTH = strTelMaxLength.toInt()
            activity.lengthMiniTH = strTelMiniLength.toInt()
            // A maximumDigit of "10" caps typing at 10 characters and replaces any earlier
            // filters.
            activity.binding!!.etHomeTelephone.filters = arrayOf(InputFilter.LengthFilter(activity.lengthMaxTH))
        } else {
            // Default limits when the country code defines none
            activity.lengthMaxTH = 15
            activity.lengthMiniTH = 7
            activity.binding!!.etHomeTelephone.filters = arrayOf(InputFilter.LengthFilter(activity.lengthMaxTH))
        }
    }
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
