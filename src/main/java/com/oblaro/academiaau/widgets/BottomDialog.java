/*
 * Builds the content of a bottom sheet in code. A builder gathers the title, colours and three
 * optional click actions, and build() creates the sheet at once from those values, so later
 * builder changes don't reach a dialog already built. The content is a vertical list of four text
 * rows with the bold title first; show() displays it.
 */
package com.oblaro.academiaau.widgets;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Bottom sheet with a title and the choices Gallery, Camera and Remove; a choice closes the sheet first. */
public class BottomDialog {

    private final BottomSheetDialog dialog;

    private BottomDialog(Builder b) {
        dialog = new BottomSheetDialog(b.activity);
        // 16 dp converted to pixels for the current density, e.g. 48 px at density 3. Each row is
        // padded by it, and the list's top and bottom by half of it.
        int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, b.activity.getResources().getDisplayMetrics()));
        LinearLayout root = new LinearLayout(b.activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(b.backgroundColor);
        root.setPadding(0, pad / 2, 0, pad / 2);
        TextView title = row(b, b.title, pad, null);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(title);
        root.addView(row(b, "Gallery", pad, b.onGallery));
        root.addView(row(b, "Camera", pad, b.onCamera));
        root.addView(row(b, "Remove", pad, b.onRemove));
        dialog.setContentView(root);
    }

    private TextView row(Builder b, String text, int pad, Runnable action) {
        TextView tv = new TextView(b.activity);
        tv.setText(text);
        tv.setTextColor(b.textColor);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setPadding(pad, pad, pad, pad);
        // Rows with a null action, such as the title, get no click listener. dismiss runs before
        // the action, so the sheet is dismissed whatever the action does.
        if (action != null) {
            tv.setOnClickListener((View v) -> {
                dialog.dismiss();
                action.run();
            });
        }
        return tv;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Activity activity;
        private String title = "";
        /**
         * The defaults are opaque black text on opaque white, as ARGB ints. The setters expect
         * colour values, not resource ids.
         */
        private int textColor = 0xFF000000;
        private int backgroundColor = 0xFFFFFFFF;
        /**
         * An action left unset stays null, so its row is shown but does nothing when tapped.
         */
        private Runnable onGallery, onCamera, onRemove;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder onGallery(Runnable action) {
            this.onGallery = action;
            return this;
        }

        public Builder onCamera(Runnable action) {
            this.onCamera = action;
            return this;
        }

        public Builder onRemove(Runnable action) {
            this.onRemove = action;
            return this;
        }

        /**
         * Each call creates a separate dialog from the builder's current values.
         */
        public BottomDialog build() {
            return new BottomDialog(this);
        }
    }
}
