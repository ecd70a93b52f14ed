package com.oblaro.academiaau.commonclass.models

/** A batch of a program. */
data class BatchDto(var batchName: String, var batchId: Int)
