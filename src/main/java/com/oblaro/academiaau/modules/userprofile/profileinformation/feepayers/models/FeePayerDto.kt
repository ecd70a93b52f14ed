package com.oblaro.academiaau.modules.userprofile.profileinformation.feepayers.models

import java.io.Serializable

/** A fee payer as the fee payer list gives it. */
data class FeePayerDto(
    var id: Long = 0, var salutation: String? = null, var payerName: String? = null, var payerType: String? = null,
    var emailHome: String? = null, var emailWork: String? = null, var workTelephone: String? = null,
    var mobileNumber: String? = null, var address: String? = null, var feePayerConsentToCreditCheck: Boolean = false
) : Serializable
