/*
 * Shows the current person's medical record as label and value rows built from one JSON object.
 * The request sends only the person id. rows pairs named fields with translated labels, and the
 * order of the list is the display order.
 */
package com.oblaro.academiaau.modules.userprofile.profileinformation.medicalconditions

import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.modules.userprofile.profileinformation.ProfileSectionActivity
import org.json.JSONObject

/** The student's medical record, one row per field; an answer without "scheme" means no record. */
class MedicalConditionActivity : ProfileSectionActivity() {
    override val screenTitle get() = translationManager.medicalConditionsKey
    override val url = "https://portal.example/rest/medicalDetail/person/findByPersonId"

    override fun params(networkCalls: NetworkCalls) = hashMapOf("personId" to networkCalls.personId.toString())

    override fun rows(data: String): List<Pair<String, String>> {
        val json = JSONObject(data)
        if (!json.has("scheme")) return emptyList()
        val t = translationManager
        return listOf(
            t.schemeKey to text(json, "scheme"),
            t.optionKey to text(json, "option"),
            t.principleMemberKey to text(json, "principleMember"),
            t.membershipNumberKey to text(json, "membershipNumber"),
            t.childDependencyCodeKey to text(json, "childDependentCode"),
            t.bloodTypeKey to text(json, "bloodType"),
            t.validTillKey to date(json, "validTill"),
            t.familyPractitionerDetailsKey to lines(text(json, "familyPractionerName"),
                listOf(text(json, "familyPractionerCountryCode"), text(json, "familyPractionerContactNumber")).filter { it.isNotEmpty() }.joinToString("-"))
        )
    }
}
