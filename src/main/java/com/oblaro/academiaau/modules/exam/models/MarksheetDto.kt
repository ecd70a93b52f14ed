package com.oblaro.academiaau.modules.exam.models

/** A marksheet document of the student; documentPath is what markSheet/download takes. */
data class MarksheetDto(
    var admissionId: Int,
    var programName: String,
    var batchName: String,
    var periodName: String,
    var documentPath: String,
    var documentName: String
)
