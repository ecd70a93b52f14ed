/*
 * Holds typed references to the five text views of a my_request_items row, so callers set texts
 * without repeated lookups. The tree comes either from inflate, which creates it and passes it to
 * bind, or straight from bind when the caller already has it. The constructor is private, so every
 * instance has been through bind and no field is null.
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

/** Binds my_request_items, one row of my requests. */
public final class MyRequestItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRequestCode;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvRequestType;

  @NonNull
  public final TextView tvRequestDate;

  @NonNull
  public final TextView tvAssignedTo;

  private MyRequestItemsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRequestCode, @NonNull TextView tvStatus, @NonNull TextView tvRequestType, @NonNull TextView tvRequestDate, @NonNull TextView tvAssignedTo) {
    this.rootView = rootView;
    this.tvRequestCode = tvRequestCode;
    this.tvStatus = tvStatus;
    this.tvRequestType = tvRequestType;
    this.tvRequestDate = tvRequestDate;
    this.tvAssignedTo = tvAssignedTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRequestItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyRequestItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, then adds the row itself. Passing a parent still gives
    // the root LayoutParams from its XML width and height attributes.
    View root = inflater.inflate(R.layout.my_request_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyRequestItemsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step stores the id before its lookup, so a break leaves id holding the
    // first view that is missing. If tvRequestCode and tvStatus are both absent, only
    // tvRequestCode is reported.
    missingId: {
      id = R.id.tvRequestCode;
      TextView tvRequestCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestCode == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvRequestType;
      TextView tvRequestType = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestType == null) {
        break missingId;
      }

      id = R.id.tvRequestDate;
      TextView tvRequestDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestDate == null) {
        break missingId;
      }

      id = R.id.tvAssignedTo;
      TextView tvAssignedTo = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignedTo == null) {
        break missingId;
      }

      // The cast assumes the root of the layout is a LinearLayout; it runs only after every child
      // has been found.
      return new MyRequestItemsBinding((LinearLayout) rootView, tvRequestCode, tvStatus, tvRequestType, tvRequestDate, tvAssignedTo);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
