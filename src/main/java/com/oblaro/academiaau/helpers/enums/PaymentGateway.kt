/*
 * Payment gateway choices, with NONE among the constants.
 */
package com.oblaro.academiaau.helpers.enums

enum class PaymentGateway {
    PAYTM, TECHPROCESS, DOKU, TAP, NONE
}
