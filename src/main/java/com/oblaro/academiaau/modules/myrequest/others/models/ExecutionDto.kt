package com.oblaro.academiaau.modules.myrequest.others.models

/** One execution item, named in a spinner. */
data class ExecutionDto(val id: Int, val name: String?)
