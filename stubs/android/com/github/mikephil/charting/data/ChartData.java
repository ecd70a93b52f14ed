// Stand-in for the MPAndroidChart library (not that library): only the members the app calls.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import java.util.List;

public abstract class ChartData<T> {
    protected List<T> mDataSets;
    protected float mValueTextSize = 13f;
    protected int mValueTextColor = 0xFF000000;
    protected Typeface mValueTypeface;

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }
}
