/*
 * Lists the student's incidents from one request. rows keeps the parsed objects in records as it
 * builds the labels. The click listener turns the tapped object back into JSON text, which Gson
 * reads into the DTO class that matches its "type". Types are compared upper-cased, so "positive"
 * matches too, and any other or missing type counts as a misconduct.
 */
package com.oblaro.academiaau.modules.userprofile.profileinformation.disciplinaryaction

import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.oblaro.academiaau.R
import com.oblaro.academiaau.fastnetworking.NetworkCalls
import com.oblaro.academiaau.modules.userprofile.profileinformation.ProfileSectionActivity
import com.oblaro.academiaau.modules.userprofile.profileinformation.disciplinaryaction.models.DisciplinaryActionDto
import com.oblaro.academiaau.modules.userprofile.profileinformation.disciplinaryaction.models.NegativeIncidentDto
import com.oblaro.academiaau.modules.userprofile.profileinformation.disciplinaryaction.models.PositiveIncidentDto
import org.json.JSONObject

/** The student's incidents: misconducts (disciplinary actions), positive and negative incidents, told apart by "type". */
class DisciplinaryActionMainActivity : ProfileSectionActivity() {
    override val screenTitle get() = translationManager.disciplinaryActivitiesKey
    override val url = "https://academia.example/rest/studentIncident/findAllByStudentId"

    override fun params(networkCalls: NetworkCalls) = hashMapOf("studentId" to networkCalls.studentId.toString())

    /**
     * Replaced each time rows runs; the click listener indexes it by list position.
     */
    private var records: List<JSONObject> = emptyList()

    /** A tapped incident opens the details screen of its type with the record under "selected_data". */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.lvRecords.setOnItemClickListener { _, _, position, _ ->
            val record = records[position].toString()
            startActivity(when (records[position].optString("type").uppercase()) {
                "POSITIVE" -> Intent(this, PositiveIncidentDetailsActivity::class.java).putExtra("selected_data", Gson().fromJson(record, PositiveIncidentDto::class.java))
                "NEGATIVE" -> Intent(this, NegativeIncidentDetailsActivity::class.java).putExtra("selected_data", Gson().fromJson(record, NegativeIncidentDto::class.java))
                else -> Intent(this, MisconductDetailsActivity::class.java).putExtra("selected_data", Gson().fromJson(record, DisciplinaryActionDto::class.java))
            })
        }
    }

    /**
     * records is set before mapping starts, so it holds every object even when mapping a later one
     * throws.
     */
    override fun rows(data: String) = whatever(data).also { records = it }.map {
        val type = when (text(it, "type").uppercase()) {
            "POSITIVE" -> getString(R.string.profile_positive_incident)
            "NEGATIVE" -> getString(R.string.profile_negative_incident)
            else -> getString(R.string.profile_misconduct)
        }
        "$type: ${text(it, "incidentType")}" to lines(date(it, "incidentDate"), text(it, "incidentDetails"))
    }
}
