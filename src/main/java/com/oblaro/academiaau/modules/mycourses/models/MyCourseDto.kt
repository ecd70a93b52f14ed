package com.oblaro.academiaau.modules.mycourses.models

/** A course the student is enrolled in (a row of the course report). */
data class MyCourseDto(
    var courseName: String,
    var courseCode: String,
    var faculty: String,
    var courseVariantCode: String,
    var courseId: Int,
    var credits: Int
)
