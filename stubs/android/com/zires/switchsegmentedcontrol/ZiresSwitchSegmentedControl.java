// Stand-in for the Android-Switch-Segmented-Control library (not that library): only the members the app calls.
package com.zires.switchsegmentedcontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing; each click flips the checked state and passes the new state to the listener, if
 * one is set.
 */
public class ZiresSwitchSegmentedControl extends View {
    public interface OnSwitchChangeListener {
        void onToggleSwitchChangeListener(boolean currentState);
    }

    private boolean checked;
    private OnSwitchChangeListener listener;

    public ZiresSwitchSegmentedControl(Context context) {
        this(context, null);
    }

    public ZiresSwitchSegmentedControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setOnToggleSwitchChangeListener(OnSwitchChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        checked = !checked;
        if (listener != null) listener.onToggleSwitchChangeListener(checked);
        return super.performClick();
    }
}
