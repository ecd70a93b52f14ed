package com.oblaro.academiaau.modules.myrequest.main

import com.oblaro.academiaau.R
import com.oblaro.academiaau.modules.dashboard.ModuleScreenActivity

class MyRequestMainActivity : ModuleScreenActivity(R.string.module_requests, R.color.colorMyRequest)
