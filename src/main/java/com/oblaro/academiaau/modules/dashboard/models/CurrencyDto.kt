package com.oblaro.academiaau.modules.dashboard.models

/** An active currency as cached in the currencies table. */
data class CurrencyDto(var id: String, var name: String, var currencyCode: String)
