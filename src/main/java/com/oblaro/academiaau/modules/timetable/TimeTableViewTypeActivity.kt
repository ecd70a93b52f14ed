/*
 * Timetable module screen; ModuleScreenActivity receives the timetable title and the primary
 * colour.
 */
package com.oblaro.academiaau.modules.timetable

import com.oblaro.academiaau.R
import com.oblaro.academiaau.modules.dashboard.ModuleScreenActivity

class TimeTableViewTypeActivity : ModuleScreenActivity(R.string.module_timetable, R.color.colorPrimary)
