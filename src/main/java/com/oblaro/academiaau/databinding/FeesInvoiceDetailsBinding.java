/*
 * Binds a screen made of two includes, an invoice row and a toolbar, under a LinearLayout root.
 * bind finds the root view of each include and passes it to FeeHeadItemsBinding.bind and
 * LayoutToolbarBinding.bind. Every id the row needs must therefore be present inside the include,
 * or the nested bind throws before the toolbar is checked.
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
 * Binds fees_invoice_details: the toolbar and one invoice drawn with the fee_head_items row.
 */
public final class FeesInvoiceDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Because FeeHeadItemsBinding.bind casts its root, the included row's root must be a
   * RelativeLayout; that root is also this field's rlParent.
   */
  @NonNull
  public final FeeHeadItemsBinding includeInvoice;

  @NonNull
  public final LayoutToolbarBinding includeTB;

  /**
   * Reached only from bind, after both nested bindings were built.
   */
  private FeesInvoiceDetailsBinding(@NonNull LinearLayout rootView, @NonNull FeeHeadItemsBinding includeInvoice, @NonNull LayoutToolbarBinding includeTB) {
    this.rootView = rootView;
    this.includeInvoice = includeInvoice;
    this.includeTB = includeTB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeesInvoiceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeesInvoiceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching, if requested, happens below.
    View root = inflater.inflate(R.layout.fees_invoice_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeesInvoiceDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includeInvoice;
      View includeInvoice = ViewBindings.findChildViewById(rootView, id);
      if (includeInvoice == null) {
        break missingId;
      }
      // Runs the row's full twenty-view lookup; a missing view there throws from inside the row
      // binding and names the row's id.
      FeeHeadItemsBinding binding_includeInvoice = FeeHeadItemsBinding.bind(includeInvoice);

      id = R.id.includeTB;
      View includeTB = ViewBindings.findChildViewById(rootView, id);
      if (includeTB == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_includeTB = LayoutToolbarBinding.bind(includeTB);

      // The root must be a LinearLayout or this cast throws.
      return new FeesInvoiceDetailsBinding((LinearLayout) rootView, binding_includeInvoice, binding_includeTB);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
