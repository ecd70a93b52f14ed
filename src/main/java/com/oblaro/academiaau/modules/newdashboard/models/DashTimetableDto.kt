/*
 * Holds one timetable session, whose Long start and end times the adapter formats with DateUtil.
 */
package com.oblaro.academiaau.modules.newdashboard.models

data class DashTimetableDto(
    val courseName: String,
    val courseCode: String,
    val facultyName: String,
    val facultyNameTwo: String,
    val facultyNameThree: String,
    val sessionStartTime: Long,
    val sessionEndTime: Long)
