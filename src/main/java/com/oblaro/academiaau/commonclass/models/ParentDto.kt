package com.oblaro.academiaau.commonclass.models

/** An id and its display value (regions, cities, debit order dates, banks, branches). */
data class ParentDto(var id: Int, var value: String)
