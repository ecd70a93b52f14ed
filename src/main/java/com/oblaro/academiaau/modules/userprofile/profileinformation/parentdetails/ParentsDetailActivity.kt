/*
 * Shows one row per entry of the answer. The capitalized relationship is the label, and the
 * person's full name with their address is the value. The request sends only the current person
 * id.
 */
package com.oblaro.academiaau.modules.userprofile.profileinformation.parentdetails

import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.modules.userprofile.profileinformation.ProfileSectionActivity
import com.oblaro.academiaau.utils.ProjectUtils

/** The student's parents as the login's parent details list them: relationship, name and address. */
class ParentsDetailActivity : ProfileSectionActivity() {
    override val screenTitle get() = translationManager.parentDetailsKey
    override val url = "https://academia.example/rest/person/studentDetailOnLogin"

    override fun params(networkCalls: NetworkCalls) = hashMapOf("personId" to networkCalls.personId.toString())

    override fun rows(data: String) = whatever(data).map {
        ProjectUtils.capitalize(text(it, "relationShip")) to lines(text(it, "relatedPersonFullName"), text(it, "address"))
    }
}
