package com.oblaro.academiaau.modules.exam

import com.oblaro.academiaau.R
import com.oblaro.academiaau.modules.dashboard.ModuleScreenActivity

class ExamMainActivity : ModuleScreenActivity(R.string.module_exam, R.color.colorExamMark)
