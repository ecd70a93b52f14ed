package com.oblaro.academiaau.commonclass.models

/** A program the student is or was enrolled in (filter spinners and my courses). */
data class ProgramDto(var programName: String, var programCode: String, var programId: Int)
