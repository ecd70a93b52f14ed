// Stand-in for the SuperStateView library (not that library): only the members the app calls.
package com.cipolat.superstateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SuperStateView extends FrameLayout {
    private final TextView titleView;

    public SuperStateView(Context context) {
        this(context, null);
    }

    public SuperStateView(Context context, AttributeSet attrs) {
        // Unlike the library, layout attributes for the title or image are ignored here. Only
        // setTitleText shows anything.
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }
}
