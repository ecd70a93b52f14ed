package com.oblaro.academiaau.commonclass.models

/** A period (term) of a batch. */
data class PeriodDto(var periodName: String, var periodId: Int)
