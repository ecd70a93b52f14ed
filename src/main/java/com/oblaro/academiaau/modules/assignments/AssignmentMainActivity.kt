/*
 * Assignments module screen: a ModuleScreenActivity given the assignments title and the assignment
 * colour, with nothing else added.
 */
package com.oblaro.academiaau.modules.assignments

import com.oblaro.academiaau.R
import com.oblaro.academiaau.modules.dashboard.ModuleScreenActivity

class AssignmentMainActivity : ModuleScreenActivity(R.string.module_assignments, R.color.colorAssignment)
