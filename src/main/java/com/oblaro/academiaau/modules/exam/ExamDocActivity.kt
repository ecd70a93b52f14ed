/*
 * Exam documents screen: only the module toolbar, with its title and the exam color.
 */
package com.oblaro.academiaau.modules.exam

import com.oblaro.academiaau.R
import com.oblaro.academiaau.modules.dashboard.ModuleScreenActivity

class ExamDocActivity : ModuleScreenActivity(R.string.module_exam_docs, R.color.colorExamMark)
