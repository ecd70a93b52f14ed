/*
 * Turns the fees_main layout into one object with typed references to its toolbar include, the
 * billed and receipt rows, the swipe container and five text views. Both inflate overloads build
 * the view tree and pass its root to bind. bind looks up every required child by id and only then
 * calls the private constructor, so a finished instance never holds a null field. If a child is
 * absent, bind stops at the first one and throws with that id's resource name.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/**
 * Binds fees_main, the fees summary: billed and received cards and the pay button.
 */
public final class FeesMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a view: bind finds the include's root by id and wraps it with
   * LayoutToolbarBinding.bind, so the toolbar's own children are reached through this field.
   */
  @NonNull
  public final LayoutToolbarBinding includeTB;

  @NonNull
  public final LinearLayout llBilled;

  @NonNull
  public final LinearLayout llReceipt;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvBilled;

  @NonNull
  public final TextView tvInvoiceTotal;

  @NonNull
  public final TextView tvPaynow;

  @NonNull
  public final TextView tvReceipt;

  @NonNull
  public final TextView tvReceiptTotal;

  private FeesMainBinding(@NonNull LinearLayout rootView, @NonNull LayoutToolbarBinding includeTB, @NonNull LinearLayout llBilled, @NonNull LinearLayout llReceipt, @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView tvBilled, @NonNull TextView tvInvoiceTotal, @NonNull TextView tvPaynow, @NonNull TextView tvReceipt, @NonNull TextView tvReceiptTotal) {
    this.rootView = rootView;
    this.includeTB = includeTB;
    this.llBilled = llBilled;
    this.llReceipt = llReceipt;
    this.swipeContainer = swipeContainer;
    this.tvBilled = tvBilled;
    this.tvInvoiceTotal = tvInvoiceTotal;
    this.tvPaynow = tvPaynow;
    this.tvReceipt = tvReceipt;
    this.tvReceiptTotal = tvReceiptTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeesMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Equal to the three-argument form with no parent and attachToParent false, so the XML layout
    // params of the root are not applied and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeesMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent, so the parent only shapes the root's layout
    // params and the addView below does the attaching; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fees_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeesMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before looking, so a break out of this block leaves id naming
    // exactly the view that was not found.
    missingId: {
      id = R.id.includeTB;
      View includeTB = ViewBindings.findChildViewById(rootView, id);
      if (includeTB == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_includeTB = LayoutToolbarBinding.bind(includeTB);

      id = R.id.llBilled;
      LinearLayout llBilled = ViewBindings.findChildViewById(rootView, id);
      if (llBilled == null) {
        break missingId;
      }

      id = R.id.llReceipt;
      LinearLayout llReceipt = ViewBindings.findChildViewById(rootView, id);
      if (llReceipt == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tvBilled;
      TextView tvBilled = ViewBindings.findChildViewById(rootView, id);
      if (tvBilled == null) {
        break missingId;
      }

      id = R.id.tvInvoiceTotal;
      TextView tvInvoiceTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceTotal == null) {
        break missingId;
      }

      id = R.id.tvPaynow;
      TextView tvPaynow = ViewBindings.findChildViewById(rootView, id);
      if (tvPaynow == null) {
        break missingId;
      }

      id = R.id.tvReceipt;
      TextView tvReceipt = ViewBindings.findChildViewById(rootView, id);
      if (tvReceipt == null) {
        break missingId;
      }

      id = R.id.tvReceiptTotal;
      TextView tvReceiptTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptTotal == null) {
        break missingId;
      }

      return new FeesMainBinding((LinearLayout) rootView, binding_includeTB, llBilled, llReceipt, swipeContainer, tvBilled, tvInvoiceTotal, tvPaynow, tvReceipt, tvReceiptTotal);
    }
    // Reached only through a break. Example: if includeTB and llBilled exist but llReceipt does
    // not, the third check breaks with id equal to R.id.llReceipt, and no later check runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
