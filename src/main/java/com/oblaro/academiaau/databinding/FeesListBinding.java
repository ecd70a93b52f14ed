/*
 * Binds a page whose root is a FrameLayout, exposing nine views, one of which is the nested
 * binding of an included list layout. The other views are a pay button, a select-all check box,
 * three containers, a shimmer and two text views. bind finds each view by id in alphabetical order
 * and hands the include's root view to LayoutRecyclerviewBinding.bind. The first absent id ends
 * the call with an exception naming it. Unlike the other screens in this package, no toolbar
 * include is bound here.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.oblaro.academiaau.R;

/** Binds fees_list, a payment page: the list include, the select-all bar, the pay bar (rlFeeGroup holds both) and the loading shimmer. */
public final class FeesListBinding implements ViewBinding {
  /**
   * Returned by getRoot; the caller adds this FrameLayout to its container or sets it as a content
   * view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnPayNow;

  @NonNull
  public final CheckBox cbForSelectAll;

  /**
   * Nested binding for the included list layout; its inner views are read through this object.
   */
  @NonNull
  public final LayoutRecyclerviewBinding includeRV;

  @NonNull
  public final LinearLayout linearLayoutCheckbox;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * A separate lookup from rlBottom and linearLayoutCheckbox; the binding keeps references to all
   * three regardless of how they are nested in the layout.
   */
  @NonNull
  public final RelativeLayout rlFeeGroup;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView tvAmountToPay;

  @NonNull
  public final TextView tvForPayableAmount;

  /**
   * Private; instances exist only after bind has found every view.
   */
  private FeesListBinding(@NonNull FrameLayout rootView, @NonNull Button btnPayNow, @NonNull CheckBox cbForSelectAll, @NonNull LayoutRecyclerviewBinding includeRV, @NonNull LinearLayout linearLayoutCheckbox, @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlFeeGroup, @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull TextView tvAmountToPay, @NonNull TextView tvForPayableAmount) {
    this.rootView = rootView;
    this.btnPayNow = btnPayNow;
    this.cbForSelectAll = cbForSelectAll;
    this.includeRV = includeRV;
    this.linearLayoutCheckbox = linearLayoutCheckbox;
    this.rlBottom = rlBottom;
    this.rlFeeGroup = rlFeeGroup;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tvAmountToPay = tvAmountToPay;
    this.tvForPayableAmount = tvForPayableAmount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, since the inflater is told not to
    // attach.
    View root = inflater.inflate(R.layout.fees_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeesListBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the exception below names the view that broke the bind.
    int id;
    missingId: {
      id = R.id.btnPayNow;
      Button btnPayNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.cbForSelectAll;
      CheckBox cbForSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbForSelectAll == null) {
        break missingId;
      }

      id = R.id.includeRV;
      View includeRV = ViewBindings.findChildViewById(rootView, id);
      if (includeRV == null) {
        break missingId;
      }
      // The included list's own bind can throw, naming an id from that layout, before the
      // containers and text views are checked.
      LayoutRecyclerviewBinding binding_includeRV = LayoutRecyclerviewBinding.bind(includeRV);

      id = R.id.linearLayoutCheckbox;
      LinearLayout linearLayoutCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCheckbox == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rlFeeGroup;
      RelativeLayout rlFeeGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlFeeGroup == null) {
        break missingId;
      }

      id = R.id.shimmerViewContainer;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      // The two text views are checked last; a layout missing only tvForPayableAmount still gets
      // through every earlier lookup before failing.
      id = R.id.tvAmountToPay;
      TextView tvAmountToPay = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountToPay == null) {
        break missingId;
      }

      id = R.id.tvForPayableAmount;
      TextView tvForPayableAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvForPayableAmount == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout; another type throws ClassCastException here.
      return new FeesListBinding((FrameLayout) rootView, btnPayNow, cbForSelectAll, binding_includeRV, linearLayoutCheckbox, rlBottom, rlFeeGroup, shimmerViewContainer, tvAmountToPay, tvForPayableAmount);
    }
    // getResourceName converts the failing numeric id into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
