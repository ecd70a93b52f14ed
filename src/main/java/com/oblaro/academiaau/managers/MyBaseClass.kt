package com.oblaro.academiaau.managers

import android.content.Context

/** Base of the managers that run request chains (LoginManager, SwitchStudentManager). */
open class MyBaseClass(context: Context)
