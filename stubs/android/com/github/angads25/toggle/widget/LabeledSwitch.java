// Stand-in for the Android-Toggle library (not that library): only the members the app calls.
package com.github.angads25.toggle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.github.angads25.toggle.interfaces.OnToggledListener;

public class LabeledSwitch extends TextView {
    private boolean on;
    private OnToggledListener listener;

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Always starts off and always shows ON or OFF, ignoring the state and label attributes
        // that the library reads from layout XML.
        setOn(false);
        setOnClickListener(v -> {
            setOn(!on);
            if (listener != null) listener.onSwitched(this, on);
        });
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
        setText(on ? "ON" : "OFF");
    }

    public void setOnToggledListener(OnToggledListener listener) {
        this.listener = listener;
    }
}
