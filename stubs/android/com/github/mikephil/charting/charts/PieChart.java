// Stand-in for the MPAndroidChart library (not that library): only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

/**
 * Only stores hole, label, center-text and rotation settings; unlike MPAndroidChart, this stub
 * draws no slices, hole or center text and handles no taps or rotation.
 */
public class PieChart extends Chart<PieData> {
    private boolean mDrawHole = true;
    private boolean mRotateEnabled = true;
    private boolean mHighlightPerTapEnabled = true;
    private int mHoleColor = 0xFFFFFFFF;
    private boolean mDrawEntryLabels = true;
    private float mEntryLabelTextSize = 13f;
    private int mEntryLabelColor = 0xFFFFFFFF;
    private CharSequence mCenterText = "";
    private float mCenterTextSize = 12f;
    private float mTransparentCircleRadius = 55f;
    private float mHoleRadius = 50f;
    private float mMinAngleForSlices;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotateEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public boolean isDrawEntryLabelsEnabled() {
        return mDrawEntryLabels;
    }

    public void setEntryLabelTextSize(float size) {
        mEntryLabelTextSize = size;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public void setCenterTextSize(float size) {
        mCenterTextSize = size;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public void setMinAngleForSlices(float minAngle) {
        mMinAngleForSlices = minAngle;
    }
}
