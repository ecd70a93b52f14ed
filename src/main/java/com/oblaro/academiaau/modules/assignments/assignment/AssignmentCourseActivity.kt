/*
 * Homework screen: a ModuleScreenActivity given the homework title and the assignment colour, with
 * nothing else added.
 */
package com.oblaro.academiaau.modules.assignments.assignment

import com.oblaro.academiaau.R
import com.oblaro.academiaau.modules.dashboard.ModuleScreenActivity

class AssignmentCourseActivity : ModuleScreenActivity(R.string.module_homework, R.color.colorAssignment)
