package com.oblaro.academiaau.modules.userprofile.profileinformation.disciplinaryaction.models

import java.io.Serializable

/** A misconduct record; code/value name the reporting user, reporterName any other reporter. */
data class DisciplinaryActionDto(
    var id: Long = 0, var incidentType: String? = null, var actionTaken: String? = null,
    var incidentDate: Long = 0, var dateOfAction: Long = 0, var code: String? = null, var value: String? = null,
    var reporterName: String? = null, var incidentDetails: String? = null, var remarks: String? = null,
    var studentInvolve: String? = null, var disciplinaryDocumentDtos: ArrayList<DisciplinaryDocumentDto>? = null
) : Serializable
