package com.oblaro.academiaau.commonclass.models

/** A country's dialling code and phone length bounds; shown (and sent) as its isd code. */
class CountryCodeDto(var id: Int, var isdCode: String, var maximumDigit: String, var minimumDigit: String, var countryName: String, var isWhetherDefault: Boolean) {
    override fun toString() = isdCode
}
