package com.oblaro.academiaau.modules.newdashboard.models

import java.io.Serializable

data class DashAttendanceDto(
    val courseId: Int,
    val courseName: String,
    val markedAttendance: Boolean,
    val totalSession: Int,
    val totalAttendedSession: Int): Serializable {
    /**
     * Names that differ only in case, such as "Art" and "art", compare as equal.
     */
    companion object {
        /**
         * A [Comparator] that sorts the [DashAttendanceDto] by name in alphabetical order, ignoring case.
         */
        val sortByName: Comparator<DashAttendanceDto> = Comparator { lhs, rhs ->
            lhs.courseName.compareTo(rhs.courseName, ignoreCase = true)
        }
    }
}
