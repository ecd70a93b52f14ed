/*
 * When a work telephone country code is chosen, clears the work telephone field and applies that
 * code's digit limits from countryCodeList, or 15 and 7 when the entry has no maximum.
 */
package com.oblaro.academiaau.modules.userprofile.profileinformation.feepayers

import android.text.InputFilter
import android.view.View
import android.widget.AdapterView

class AddFeePayerWorkTelephoneCountryCodeListener(private val activity: AddFeePayerActivity) : AdapterView.OnItemSelectedListener{


    override fun onItemSelected(adapter: AdapterView<*>?, view: View?, position: Int, id: Long) {
        activity.binding!!.etWorkTelephone.setText("")
        // Position indexes countryCodeList directly, so its order must match the spinner's items.
        val strTelMaxLength =  activity.countryCodeList!![position].maximumDigit
        val strTelMiniLength =  activity.countryCodeList!![position].minimumDigit
        if (!strTelMaxLength.equals("", true)) {
            activity.lengthMaxTW = 0
            activity.lengthMiniTW = 0
            // Parsing with toInt throws if either stored digit count is not a number.
            activity.lengthMaxTW = strTelMaxLength.toInt()
            activity.lengthMiniTW = strTelMiniLength.toInt()
            // With maximumDigit "8", the new filter array rejects a ninth character, and the
            // minimum is kept for later use.
            activity.binding!!.etWorkTelephone.filters = arrayOf(InputFilter.LengthFilter(activity.lengthMaxTW))
        } else {
            // Default limits when the country code defines none
            activity.lengthMaxTW = 15
            activity.lengthMiniTW = 7
            activity.binding!!.etWorkTelephone.filters = arrayOf(InputFilter.LengthFilter(activity.lengthMaxTW))
        }
    }
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
