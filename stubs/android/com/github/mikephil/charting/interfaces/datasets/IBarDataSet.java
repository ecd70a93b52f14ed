// Stand-in for the MPAndroidChart library (not that library): only the members the app calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.formatter.ValueFormatter;

public interface IBarDataSet {
    void setDrawValues(boolean enabled);

    void setValueFormatter(ValueFormatter f);
}
