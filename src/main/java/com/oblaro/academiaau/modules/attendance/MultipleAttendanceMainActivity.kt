package com.oblaro.academiaau.modules.attendance

import com.oblaro.academiaau.R
import com.oblaro.academiaau.modules.dashboard.ModuleScreenActivity

class MultipleAttendanceMainActivity : ModuleScreenActivity(R.string.module_attendance, R.color.colorAttendance)
