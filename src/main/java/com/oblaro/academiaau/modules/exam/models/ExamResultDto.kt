package com.oblaro.academiaau.modules.exam.models

/** The current program, batch and period of the student, stored as "exam_result". */
data class ExamResultDto(
    var programName: String? = null,
    var programId: Int? = null,
    var batch: String? = null,
    var batchPrintName: String? = null,
    var batchId: Int? = null,
    var period: String? = null,
    var periodPrintName: String? = null,
    var periodId: Int? = null
)
