/*
 * Session diary screen: a ModuleScreenActivity given the session diary title and the assignment
 * colour, with nothing else added.
 */
package com.oblaro.academiaau.modules.assignments.sessiondiary

import com.oblaro.academiaau.R
import com.oblaro.academiaau.modules.dashboard.ModuleScreenActivity

class SessionDiaryCourseActivity : ModuleScreenActivity(R.string.module_session_diary, R.color.colorAssignment)
