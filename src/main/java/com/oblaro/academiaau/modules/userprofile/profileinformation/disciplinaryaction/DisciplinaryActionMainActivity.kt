package com.oblaro.academiaau.modules.userprofile.profileinformation.disciplinaryaction

import com.oblaro.academiaau.R
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.modules.userprofile.profileinformation.ProfileSectionActivity

/** The student's incidents: misconducts (disciplinary actions), positive and negative incidents, told apart by "type". */
class DisciplinaryActionMainActivity : ProfileSectionActivity() {
    override val screenTitle get() = translationManager.disciplinaryActivitiesKey
    override val url = "https://academia.example/rest/studentIncident/findAllByStudentId"

    override fun params(networkCalls: NetworkCalls) = hashMapOf("studentId" to networkCalls.studentId.toString())

    override fun rows(data: String) = whatever(data).map {
        val type = when (text(it, "type").uppercase()) {
            "POSITIVE" -> getString(R.string.profile_positive_incident)
            "NEGATIVE" -> getString(R.string.profile_negative_incident)
            else -> getString(R.string.profile_misconduct)
        }
        "$type: ${text(it, "incidentType")}" to lines(date(it, "incidentDate"), text(it, "incidentDetails"))
    }
}
