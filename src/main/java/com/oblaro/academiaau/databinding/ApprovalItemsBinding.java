/*
 * Holds typed references to the six TextViews of the approval_items layout and to its LinearLayout
 * root. An instance is built either by inflating the layout and passing it to bind, or by calling
 * bind directly on a row that is already inflated. bind requires every id and throws on the first
 * absent one, so any instance has all fields non-null. This layout has no included sub-binding.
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

/** Binds approval_items, one approval or follow-up history row. */
public final class ApprovalItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvActionType;

  @NonNull
  public final TextView tvDOA;

  @NonNull
  public final TextView tvRemark1;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvAssignedUser1;

  @NonNull
  public final TextView tvAssignedUser;

  /**
   * Every parameter after the root is a TextView, so arguments passed in the wrong order would
   * still compile and bind the wrong views. The order must match the call in bind.
   */
  private ApprovalItemsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvActionType, @NonNull TextView tvDOA, @NonNull TextView tvRemark1, @NonNull TextView tvRemark, @NonNull TextView tvAssignedUser1, @NonNull TextView tvAssignedUser) {
    this.rootView = rootView;
    this.tvActionType = tvActionType;
    this.tvDOA = tvDOA;
    this.tvRemark1 = tvRemark1;
    this.tvRemark = tvRemark;
    this.tvAssignedUser1 = tvAssignedUser1;
    this.tvAssignedUser = tvAssignedUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false, so the inflater returns
    // the row's own root. When attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.approval_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalItemsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the id that was not found.
    // Because lookups run in field order, only the first missing view is reported.
    missingId: {
      id = R.id.tvActionType;
      TextView tvActionType = ViewBindings.findChildViewById(rootView, id);
      if (tvActionType == null) {
        break missingId;
      }

      id = R.id.tvDOA;
      TextView tvDOA = ViewBindings.findChildViewById(rootView, id);
      if (tvDOA == null) {
        break missingId;
      }

      id = R.id.tvRemark1;
      TextView tvRemark1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark1 == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvAssignedUser1;
      TextView tvAssignedUser1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignedUser1 == null) {
        break missingId;
      }

      id = R.id.tvAssignedUser;
      TextView tvAssignedUser = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignedUser == null) {
        break missingId;
      }

      return new ApprovalItemsBinding((LinearLayout) rootView, tvActionType, tvDOA, tvRemark1, tvRemark, tvAssignedUser1, tvAssignedUser);
    }
    // For a missing tvDOA, this yields a message ending in a name of the form package:id/tvDOA.
    // The error is a NullPointerException, which keeps the @NonNull return from ever being null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
