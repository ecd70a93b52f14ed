package com.oblaro.academiaau.commonclass.adapters

import android.content.Context
import android.widget.ArrayAdapter
import com.oblaro.academiaau.commonclass.models.CountryCodeDto

/** Spinner of dialling codes (rows show CountryCodeDto.toString(), the isd code). */
open class CountryCodeAdapter(context: Context, list: ArrayList<CountryCodeDto>?) :
    ArrayAdapter<CountryCodeDto>(context, android.R.layout.simple_spinner_item, list ?: arrayListOf()) {
    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }
}
