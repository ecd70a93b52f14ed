package com.oblaro.academiaau.modules.myrequest.others.models

/** A document attached to a new request: its type name and the attached file. */
data class VoluntaryDocumentDto(val value: String?, val path: String?)
