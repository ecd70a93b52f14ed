package com.oblaro.academiaau.modules.reregistration.mainscreen.Models

/** A school the student can transfer to. */
data class AcademyLocationDto(var academyLocationName: String, var academyLocationId: Int)
