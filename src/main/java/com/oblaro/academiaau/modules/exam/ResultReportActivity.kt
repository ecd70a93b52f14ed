/*
 * Result report screen: only the module toolbar, with its title and the exam color.
 */
package com.oblaro.academiaau.modules.exam

import com.oblaro.academiaau.R
import com.oblaro.academiaau.modules.dashboard.ModuleScreenActivity

class ResultReportActivity : ModuleScreenActivity(R.string.module_result_report, R.color.colorExamMark)
