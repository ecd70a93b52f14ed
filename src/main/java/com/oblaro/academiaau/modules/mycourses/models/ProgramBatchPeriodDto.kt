package com.oblaro.academiaau.modules.mycourses.models

import java.io.Serializable

/** The program, batch and period whose courses are shown; passed to and back from CourseFilterDialog as "myCourses". */
class ProgramBatchPeriodDto : Serializable {
    var programName: String? = null
    var programId: Int? = null
    var batchName: String? = null
    var batchId: Int? = null
    var periodName: String? = null
    var periodId: Int? = null
}
