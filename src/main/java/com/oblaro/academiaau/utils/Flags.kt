/*
 * Holds compile-time constants and enum settings that are read across the app. Only paymentGateway
 * is a var, so it alone can be changed at run time.
 */
package com.oblaro.academiaau.utils

import com.oblaro.academiaau.helpers.enums.ClientType
import com.oblaro.academiaau.helpers.enums.PaymentCurrencyType
import com.oblaro.academiaau.helpers.enums.PaymentGateway

/** Build-time switches of the app. */
object Flags {
    const val NEW_DASHBOARD = true
    const val COLOR_FLAG = true
    const val CHECK_VERSION = true
    const val IS_APP_LIVE = false
    const val ENABLE_PAYTM_PRODUCTION = false
    val clientType = ClientType.ERP
    var paymentGateway = PaymentGateway.PAYTM
    val paymentCurrencyType = PaymentCurrencyType.INR
}
