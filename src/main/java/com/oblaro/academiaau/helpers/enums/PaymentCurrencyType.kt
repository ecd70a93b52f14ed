/*
 * Payment currency codes: INR, IDR, KWD and USD.
 */
package com.oblaro.academiaau.helpers.enums

enum class PaymentCurrencyType {
    INR, IDR, KWD, USD
}
