package com.oblaro.academiaau.modules.userprofile.profileinformation.feepayers

import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.modules.userprofile.profileinformation.ProfileSectionActivity

/** The student's fee payers: name, payer type and how to reach them. */
class FeePayersActivity : ProfileSectionActivity() {
    override val screenTitle get() = translationManager.feePayerDetailsKey
    override val url = "https://portal.example/rest/feePayerDetail/findAllByPersonId"

    override fun params(networkCalls: NetworkCalls) = hashMapOf("personId" to networkCalls.personId.toString())

    override fun rows(data: String) = whatever(data).map {
        val email = if (text(it, "payerType").equals("Person", true)) text(it, "emailHome") else text(it, "emailWork")
        lines(text(it, "salutation") + " " + text(it, "payerName")).trim() to lines(text(it, "payerType"), text(it, "mobileNumber"), email)
    }
}
