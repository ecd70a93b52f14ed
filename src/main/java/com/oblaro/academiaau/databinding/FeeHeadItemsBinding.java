/*
 * Gives typed access to twenty child views of a RelativeLayout row, most of them text views, plus
 * the root itself. FeesInvoiceDetailsBinding also binds this row as an include, so the same
 * lookups run whether the row is inflated alone or found inside that screen. bind checks two
 * images, one linear layout and sixteen text views by id in alphabetical order, and throws on the
 * first one that is absent. The root is taken as rlParent by a cast, not looked up.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/**
 * Binds fee_head_items, the row of a bill or fee head; tvDivider and tvPartAmount are looked up on the row by the fragments.
 */
public final class FeeHeadItemsBinding implements ViewBinding {
  /**
   * The same object as rlParent; kept separately so getRoot can return it under the ViewBinding
   * contract.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheckBox;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Holds the root view itself, so it cannot be missing once the cast in bind has passed.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final TextView tvBalanceAmount;

  /**
   * A separate view with its own id and lookup; each of the six fields ending in 1 is checked
   * independently of its unsuffixed partner.
   */
  @NonNull
  public final TextView tvBalanceAmount1;

  @NonNull
  public final TextView tvBillDate;

  @NonNull
  public final TextView tvBillDate1;

  @NonNull
  public final TextView tvBillNo;

  @NonNull
  public final TextView tvBillNo1;

  @NonNull
  public final TextView tvDiscountAmount;

  @NonNull
  public final TextView tvDiscountAmount1;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvInvoiceStatus;

  @NonNull
  public final TextView tvInvoiceTitle;

  @NonNull
  public final TextView tvPartAmount;

  @NonNull
  public final TextView tvSettledAmount;

  @NonNull
  public final TextView tvSettledAmount1;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalAmount1;

  /**
   * Only bind calls this constructor, so all twenty-one fields are filled with non-null views.
   */
  private FeeHeadItemsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCheckBox, @NonNull ImageView ivEdit, @NonNull LinearLayout linearLayout2, @NonNull RelativeLayout rlParent, @NonNull TextView tvBalanceAmount, @NonNull TextView tvBalanceAmount1, @NonNull TextView tvBillDate, @NonNull TextView tvBillDate1, @NonNull TextView tvBillNo, @NonNull TextView tvBillNo1, @NonNull TextView tvDiscountAmount, @NonNull TextView tvDiscountAmount1, @NonNull TextView tvDivider, @NonNull TextView tvInvoiceStatus, @NonNull TextView tvInvoiceTitle, @NonNull TextView tvPartAmount, @NonNull TextView tvSettledAmount, @NonNull TextView tvSettledAmount1, @NonNull TextView tvTotalAmount, @NonNull TextView tvTotalAmount1) {
    this.rootView = rootView;
    this.ivCheckBox = ivCheckBox;
    this.ivEdit = ivEdit;
    this.linearLayout2 = linearLayout2;
    this.rlParent = rlParent;
    this.tvBalanceAmount = tvBalanceAmount;
    this.tvBalanceAmount1 = tvBalanceAmount1;
    this.tvBillDate = tvBillDate;
    this.tvBillDate1 = tvBillDate1;
    this.tvBillNo = tvBillNo;
    this.tvBillNo1 = tvBillNo1;
    this.tvDiscountAmount = tvDiscountAmount;
    this.tvDiscountAmount1 = tvDiscountAmount1;
    this.tvDivider = tvDivider;
    this.tvInvoiceStatus = tvInvoiceStatus;
    this.tvInvoiceTitle = tvInvoiceTitle;
    this.tvPartAmount = tvPartAmount;
    this.tvSettledAmount = tvSettledAmount;
    this.tvSettledAmount1 = tvSettledAmount1;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalAmount1 = tvTotalAmount1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeeHeadItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeeHeadItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, once, and only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fee_head_items, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeeHeadItemsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break leaves id pointing at the first missing view, e.g.
    // tvBillNo1 if all views before it were found.
    missingId: {
      id = R.id.ivCheckBox;
      ImageView ivCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckBox == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // The root is cast rather than searched for: findChildViewById looks only among the root's
      // descendants and would not match the root. A root that is not a RelativeLayout fails here,
      // before any text view is checked.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.tvBalanceAmount;
      TextView tvBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceAmount == null) {
        break missingId;
      }

      id = R.id.tvBalanceAmount1;
      TextView tvBalanceAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceAmount1 == null) {
        break missingId;
      }

      id = R.id.tvBillDate;
      TextView tvBillDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBillDate == null) {
        break missingId;
      }

      id = R.id.tvBillDate1;
      TextView tvBillDate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBillDate1 == null) {
        break missingId;
      }

      id = R.id.tvBillNo;
      TextView tvBillNo = ViewBindings.findChildViewById(rootView, id);
      if (tvBillNo == null) {
        break missingId;
      }

      id = R.id.tvBillNo1;
      TextView tvBillNo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBillNo1 == null) {
        break missingId;
      }

      id = R.id.tvDiscountAmount;
      TextView tvDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountAmount == null) {
        break missingId;
      }

      id = R.id.tvDiscountAmount1;
      TextView tvDiscountAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountAmount1 == null) {
        break missingId;
      }

      // A lookup like any other: if the layout lacks this id, bind throws and no binding is made.
      id = R.id.tvDivider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tvInvoiceStatus;
      TextView tvInvoiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceStatus == null) {
        break missingId;
      }

      id = R.id.tvInvoiceTitle;
      TextView tvInvoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceTitle == null) {
        break missingId;
      }

      id = R.id.tvPartAmount;
      TextView tvPartAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPartAmount == null) {
        break missingId;
      }

      id = R.id.tvSettledAmount;
      TextView tvSettledAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSettledAmount == null) {
        break missingId;
      }

      id = R.id.tvSettledAmount1;
      TextView tvSettledAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSettledAmount1 == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount1;
      TextView tvTotalAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount1 == null) {
        break missingId;
      }

      // Repeats the cast already made for rlParent, so rootView and rlParent are the same object.
      return new FeeHeadItemsBinding((RelativeLayout) rootView, ivCheckBox, ivEdit, linearLayout2, rlParent, tvBalanceAmount, tvBalanceAmount1, tvBillDate, tvBillDate1, tvBillNo, tvBillNo1, tvDiscountAmount, tvDiscountAmount1, tvDivider, tvInvoiceStatus, tvInvoiceTitle, tvPartAmount, tvSettledAmount, tvSettledAmount1, tvTotalAmount, tvTotalAmount1);
    }
    // getResourceName gives the full name of the failing id, which makes the exception message
    // point at the exact view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
