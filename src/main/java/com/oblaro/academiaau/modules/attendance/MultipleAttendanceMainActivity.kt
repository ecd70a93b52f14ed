package com.oblaro.academiaau.modules.attendance

/** The attendance list for a student with several attendance types: each row also names its type. */
class MultipleAttendanceMainActivity : AttendanceMainActivity() {
    override val showsType = true
}
