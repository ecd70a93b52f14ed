/*
 * A bar data set whose bar colours follow a parallel list of credit values rather than the bars'
 * own entries.
 */
package com.oblaro.academiaau.modules.newdashboard.helpers

import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry

class MyBarDataset(yVals: List<BarEntry>?, label: String?, private val credits: List<Float>) : BarDataSet(yVals, label) {

    override fun getEntryIndex(e: BarEntry?): Int {
        TODO("Not yet implemented")
    }

    /**
     * Picks the colour from the credit at the same index, one colour per whole-number band: 2.5 is
     * below 3 and takes mColors[2], and any value of 10 or more needs an eleventh colour.
     */
    override fun getColor(index: Int): Int {
        return if (credits[index] < 1) mColors[0]
        else if (credits[index] < 2) mColors[1]
        else if (credits[index] < 3) mColors[2]
        else if (credits[index] < 4) mColors[3]
        else if (credits[index] < 5) mColors[4]
        else if (credits[index] < 6) mColors[5]
        else if (credits[index] < 7) mColors[6]
        else if (credits[index] < 8) mColors[7]
        else if (credits[index] < 9) mColors[8]
        else if (credits[index] < 10) mColors[9]
        else mColors[10]
    }
}
