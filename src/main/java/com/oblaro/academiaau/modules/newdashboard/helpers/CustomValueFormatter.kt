/*
 * Formats chart values as scores out of ten, so 7.5 becomes "7.5/10", and maps a label count to a
 * bar width string.
 */
package com.oblaro.academiaau.modules.newdashboard.helpers

import com.github.mikephil.charting.formatter.ValueFormatter

class CustomValueFormatter : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        return value.toString() + "/10"
    }

    fun getBarWidth(value: List<String>): String {
        // The width grows with the count up to seven labels, while an empty list or eight or more
        // labels give "0.1".
        return if (value.size == 1) "0.013"
        else if (value.size == 2) "0.027"
        else if (value.size == 3) "0.04"
        else if (value.size == 4) "0.055"
        else if (value.size == 5) "0.067"
        else if (value.size == 6) "0.076"
        else if (value.size == 7) "0.085"
        else "0.1"
    }
}
