/*
 * Binds the transfer-execution layout: a toolbar include and six required text views under a
 * LinearLayout root. inflate inflates the layout and delegates to bind, which looks up each view
 * in field order. bind binds the toolbar include through LayoutToolbarBinding and builds the
 * instance only when every lookup succeeds. Otherwise it throws a NullPointerException that names
 * the first missing id.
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

/** Binds transfer_execution_activity, the execution details of a transfer request. */
public final class TransferExecutionActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its id is R.id.includeTb, spelled differently from the includeTB id used in the other layouts
   * here. The two are separate resource ids, so this layout's include must carry the lowercase-b
   * id.
   */
  @NonNull
  public final LayoutToolbarBinding includeTb;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvRequestExecuted;

  @NonNull
  public final TextView tvClosureReason1;

  @NonNull
  public final TextView tvClosureReason;

  @NonNull
  public final TextView tvClosureRemark1;

  @NonNull
  public final TextView tvClosureRemark;

  /**
   * Private, so bind is the only constructor call. Six parameters are TextView, and their order
   * must match the argument list in bind or fields get wired to the wrong views.
   */
  private TransferExecutionActivityBinding(@NonNull LinearLayout rootView, @NonNull LayoutToolbarBinding includeTb, @NonNull TextView tvUserName, @NonNull TextView tvRequestExecuted, @NonNull TextView tvClosureReason1, @NonNull TextView tvClosureReason, @NonNull TextView tvClosureRemark1, @NonNull TextView tvClosureRemark) {
    this.rootView = rootView;
    this.includeTb = includeTb;
    this.tvUserName = tvUserName;
    this.tvRequestExecuted = tvRequestExecuted;
    this.tvClosureReason1 = tvClosureReason1;
    this.tvClosureReason = tvClosureReason;
    this.tvClosureRemark1 = tvClosureRemark1;
    this.tvClosureRemark = tvClosureRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferExecutionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferExecutionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's LayoutParams. The root is added to it afterwards
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.transfer_execution_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferExecutionActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Sets id before the lookup so that a break reports this id; the same step repeats before
      // every lookup below.
      id = R.id.includeTb;
      View includeTb = ViewBindings.findChildViewById(rootView, id);
      if (includeTb == null) {
        break missingId;
      }
      // Wraps the found include in its own binding, which is what the includeTb field stores.
      LayoutToolbarBinding binding_includeTb = LayoutToolbarBinding.bind(includeTb);

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvRequestExecuted;
      TextView tvRequestExecuted = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestExecuted == null) {
        break missingId;
      }

      id = R.id.tvClosureReason1;
      TextView tvClosureReason1 = ViewBindings.findChildViewById(rootView, id);
      if (tvClosureReason1 == null) {
        break missingId;
      }

      id = R.id.tvClosureReason;
      TextView tvClosureReason = ViewBindings.findChildViewById(rootView, id);
      if (tvClosureReason == null) {
        break missingId;
      }

      id = R.id.tvClosureRemark1;
      TextView tvClosureRemark1 = ViewBindings.findChildViewById(rootView, id);
      if (tvClosureRemark1 == null) {
        break missingId;
      }

      id = R.id.tvClosureRemark;
      TextView tvClosureRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvClosureRemark == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, and the root must be a LinearLayout for the
      // cast to succeed.
      return new TransferExecutionActivityBinding((LinearLayout) rootView, binding_includeTb, tvUserName, tvRequestExecuted, tvClosureReason1, tvClosureReason, tvClosureRemark1, tvClosureRemark);
    }
    // Reached only after a failed lookup; id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
