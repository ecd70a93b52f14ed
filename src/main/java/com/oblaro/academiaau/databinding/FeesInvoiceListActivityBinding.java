/*
 * Wraps a list screen with a LinearLayout root. It has a button, a top container, a radio group
 * and its three buttons, a shimmer container, and includes for a list and a toolbar. bind checks
 * the views by id in alphabetical order. For the two includes it finds the root view and delegates
 * to that include's bind. The first absent id ends bind with an exception naming it; otherwise all
 * fields are set and none is null.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.oblaro.academiaau.R;

/**
 * Binds fees_invoice_list_activity: the invoice list with its All / Due / Paid filter and pay button.
 */
public final class FeesInvoiceListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnForSelectOrCancel;

  /**
   * Nested binding for the included list layout; the list itself is reached through this object.
   */
  @NonNull
  public final LayoutRecyclerviewBinding includeRV;

  /**
   * Nested binding for the included toolbar.
   */
  @NonNull
  public final LayoutToolbarBinding includeTB;

  @NonNull
  public final LinearLayout llTop;

  /**
   * Only looked up here; bind neither checks a button nor sets a listener, so the group starts in
   * whatever state the layout gives it.
   */
  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Each radio button is found by its own id from the root, not through radioGroup, so the fields
   * work wherever the buttons sit below the root.
   */
  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbDue;

  @NonNull
  public final RadioButton rbPaid;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * Private; only bind builds an instance, once every lookup has passed.
   */
  private FeesInvoiceListActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnForSelectOrCancel, @NonNull LayoutRecyclerviewBinding includeRV, @NonNull LayoutToolbarBinding includeTB, @NonNull LinearLayout llTop, @NonNull RadioGroup radioGroup, @NonNull RadioButton rbAll, @NonNull RadioButton rbDue, @NonNull RadioButton rbPaid, @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.btnForSelectOrCancel = btnForSelectOrCancel;
    this.includeRV = includeRV;
    this.includeTB = includeTB;
    this.llTop = llTop;
    this.radioGroup = radioGroup;
    this.rbAll = rbAll;
    this.rbDue = rbDue;
    this.rbPaid = rbPaid;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeesInvoiceListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeesInvoiceListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the view is added at most once, by the branch below.
    View root = inflater.inflate(R.layout.fees_invoice_list_activity, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeesInvoiceListActivityBinding bind(@NonNull View rootView) {
    // Holds the id under test; after a break it identifies the first view not found.
    int id;
    missingId: {
      id = R.id.btnForSelectOrCancel;
      Button btnForSelectOrCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnForSelectOrCancel == null) {
        break missingId;
      }

      id = R.id.includeRV;
      View includeRV = ViewBindings.findChildViewById(rootView, id);
      if (includeRV == null) {
        break missingId;
      }
      // The nested bind can throw with an id from the included list layout, before the toolbar and
      // later views are checked.
      LayoutRecyclerviewBinding binding_includeRV = LayoutRecyclerviewBinding.bind(includeRV);

      id = R.id.includeTB;
      View includeTB = ViewBindings.findChildViewById(rootView, id);
      if (includeTB == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_includeTB = LayoutToolbarBinding.bind(includeTB);

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The three radio buttons are checked separately and in sequence, so a layout missing rbDue
      // reports rbDue even when rbAll was found.
      id = R.id.rbAll;
      RadioButton rbAll = ViewBindings.findChildViewById(rootView, id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rbDue;
      RadioButton rbDue = ViewBindings.findChildViewById(rootView, id);
      if (rbDue == null) {
        break missingId;
      }

      id = R.id.rbPaid;
      RadioButton rbPaid = ViewBindings.findChildViewById(rootView, id);
      if (rbPaid == null) {
        break missingId;
      }

      id = R.id.shimmerViewContainer;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException at this cast.
      return new FeesInvoiceListActivityBinding((LinearLayout) rootView, btnForSelectOrCancel, binding_includeRV, binding_includeTB, llTop, radioGroup, rbAll, rbDue, rbPaid, shimmerViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
