package com.oblaro.academiaau.modules.userprofile.profileinformation.disciplinaryaction.models

import java.io.Serializable

/** A negative incident; reporterUserId is empty when the reporter is not a user. */
data class NegativeIncidentDto(
    var id: Long = 0, var incidentType: String? = null, var actionTaken: String? = null,
    var incidentDate: Long? = null, var dateOfAction: Long? = null, var incidentDetails: String? = null,
    var remarks: String? = null, var rating: String? = null, var studentInvolve: String? = null,
    var reporterUserId: String = "", var reporterUserName: String? = null,
    var incidentDocumentDtos: ArrayList<DisciplinaryDocumentDto>? = null
) : Serializable
