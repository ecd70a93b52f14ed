package com.oblaro.academiaau.modules.myrequest.others.models

/** A mandatory or voluntary document of a request. */
data class RequestDocumentsDto(val id: Int, val name: String)
