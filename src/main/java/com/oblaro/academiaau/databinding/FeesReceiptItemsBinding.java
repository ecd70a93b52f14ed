/*
 * Holds typed references to the eight text views of the fees_receipt_items layout, which come in
 * pairs by name: payment mode, receipt amount, receipt date and receipt number, each with a 1
 * form. Both inflate forms feed bind, which finds each view by id under the root in declared
 * order. If all eight exist it calls the private constructor; otherwise it throws on the first id
 * not found. It binds no include, so no nested binding is built.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/**
 * Binds fees_receipt_items, the row of one received payment.
 */
public final class FeesReceiptItemsBinding implements ViewBinding {
  /**
   * bind casts whatever root it is given to LinearLayout, so a layout with another root type fails
   * with ClassCastException rather than the NullPointerException used for missing ids.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPaymentMode;

  @NonNull
  public final TextView tvPaymentMode1;

  @NonNull
  public final TextView tvReceiptAmount;

  @NonNull
  public final TextView tvReceiptAmount1;

  @NonNull
  public final TextView tvReceiptDate;

  @NonNull
  public final TextView tvReceiptDate1;

  @NonNull
  public final TextView tvReceiptNo;

  @NonNull
  public final TextView tvReceiptNo1;

  /**
   * Every parameter after rootView is a TextView, so two swapped arguments would still compile;
   * bind must pass them in exactly the order listed here.
   */
  private FeesReceiptItemsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPaymentMode, @NonNull TextView tvPaymentMode1, @NonNull TextView tvReceiptAmount, @NonNull TextView tvReceiptAmount1, @NonNull TextView tvReceiptDate, @NonNull TextView tvReceiptDate1, @NonNull TextView tvReceiptNo, @NonNull TextView tvReceiptNo1) {
    this.rootView = rootView;
    this.tvPaymentMode = tvPaymentMode;
    this.tvPaymentMode1 = tvPaymentMode1;
    this.tvReceiptAmount = tvReceiptAmount;
    this.tvReceiptAmount1 = tvReceiptAmount1;
    this.tvReceiptDate = tvReceiptDate;
    this.tvReceiptDate1 = tvReceiptDate1;
    this.tvReceiptNo = tvReceiptNo;
    this.tvReceiptNo1 = tvReceiptNo1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeesReceiptItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's XML layout params are dropped, and the returned row is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeesReceiptItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; the row joins it through addView only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fees_receipt_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeesReceiptItemsBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order, so when several ids are missing the error names whichever comes
    // first, for example tvPaymentMode1 before tvReceiptDate.
    missingId: {
      id = R.id.tvPaymentMode;
      TextView tvPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMode == null) {
        break missingId;
      }

      id = R.id.tvPaymentMode1;
      TextView tvPaymentMode1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMode1 == null) {
        break missingId;
      }

      id = R.id.tvReceiptAmount;
      TextView tvReceiptAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptAmount == null) {
        break missingId;
      }

      id = R.id.tvReceiptAmount1;
      TextView tvReceiptAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptAmount1 == null) {
        break missingId;
      }

      id = R.id.tvReceiptDate;
      TextView tvReceiptDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptDate == null) {
        break missingId;
      }

      id = R.id.tvReceiptDate1;
      TextView tvReceiptDate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptDate1 == null) {
        break missingId;
      }

      id = R.id.tvReceiptNo;
      TextView tvReceiptNo = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptNo == null) {
        break missingId;
      }

      id = R.id.tvReceiptNo1;
      TextView tvReceiptNo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptNo1 == null) {
        break missingId;
      }

      return new FeesReceiptItemsBinding((LinearLayout) rootView, tvPaymentMode, tvPaymentMode1, tvReceiptAmount, tvReceiptAmount1, tvReceiptDate, tvReceiptDate1, tvReceiptNo, tvReceiptNo1);
    }
    // getResourceName turns the int id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
