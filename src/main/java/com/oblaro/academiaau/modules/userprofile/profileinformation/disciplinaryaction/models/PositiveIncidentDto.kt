package com.oblaro.academiaau.modules.userprofile.profileinformation.disciplinaryaction.models

import java.io.Serializable

/** A positive incident; reporterUserId is empty when the reporter is not a user. */
data class PositiveIncidentDto(
    var id: Long = 0, var incidentType: String? = null, var categoryIncident: String? = null,
    var incidentDate: Long? = null, var incidentDetails: String? = null, var remarks: String? = null,
    var rating: String? = null, var studentInvolve: String? = null, var honourName: String? = null,
    var reporterUserId: String = "", var reporterUserName: String? = null,
    var incidentDocumentDtos: ArrayList<DisciplinaryDocumentDto>? = null
) : Serializable
