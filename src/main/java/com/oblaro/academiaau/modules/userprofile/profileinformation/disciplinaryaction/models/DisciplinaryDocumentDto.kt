package com.oblaro.academiaau.modules.userprofile.profileinformation.disciplinaryaction.models

import java.io.Serializable

/** A document attached to an incident: its id (the download's) and stored path. */
data class DisciplinaryDocumentDto(var id: Long = 0, var path: String? = null) : Serializable
