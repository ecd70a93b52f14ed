/*
 * Row-tap callback that also passes an isEdit flag with the position.
 */
package com.oblaro.academiaau.interfaces;

import android.view.View;

public interface OnItemClickListener2 {
    void onItemClick(View view, int position, boolean isEdit);
}
