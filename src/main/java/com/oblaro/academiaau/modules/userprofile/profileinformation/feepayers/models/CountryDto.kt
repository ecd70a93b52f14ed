package com.oblaro.academiaau.modules.userprofile.profileinformation.feepayers.models

/** A country of the fee payer's address. */
data class CountryDto(var id: Int, var isdCode: String, var maximumDigit: String, var minimumDigit: String, var countryName: String, var whetherDefault: Boolean)
