/*
 * Binds the fees_receipt_list layout as two nested bindings over a LinearLayout root: one for the
 * RecyclerView include and one for the toolbar include. bind finds each include's root by id and
 * wraps it in its own binding class. Only after both succeed does it build this object through the
 * private constructor.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/**
 * Binds fees_receipt_list: the toolbar and the list of received payments.
 */
public final class FeesReceiptListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LayoutRecyclerviewBinding rather than a view, so the list inside the include is reached
   * through this field.
   */
  @NonNull
  public final LayoutRecyclerviewBinding includeRV;

  @NonNull
  public final LayoutToolbarBinding includeTB;

  private FeesReceiptListBinding(@NonNull LinearLayout rootView, @NonNull LayoutRecyclerviewBinding includeRV, @NonNull LayoutToolbarBinding includeTB) {
    this.rootView = rootView;
    this.includeRV = includeRV;
    this.includeTB = includeTB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeesReceiptListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeesReceiptListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fees_receipt_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeesReceiptListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // includeRV is looked up first, so if both includes are missing the exception names
      // includeRV.
      id = R.id.includeRV;
      View includeRV = ViewBindings.findChildViewById(rootView, id);
      if (includeRV == null) {
        break missingId;
      }
      LayoutRecyclerviewBinding binding_includeRV = LayoutRecyclerviewBinding.bind(includeRV);

      id = R.id.includeTB;
      View includeTB = ViewBindings.findChildViewById(rootView, id);
      if (includeTB == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_includeTB = LayoutToolbarBinding.bind(includeTB);

      return new FeesReceiptListBinding((LinearLayout) rootView, binding_includeRV, binding_includeTB);
    }
    // Reached only after a break, with id set to the include that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
