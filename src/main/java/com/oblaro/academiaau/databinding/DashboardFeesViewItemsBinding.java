/*
 * Binds a small item layout, rooted at a LinearLayout, to typed references for one image and two
 * text views. inflate builds the tree and passes it to bind, which finds all three children by id
 * and constructs the binding only when none is missing. getRoot then returns the root bind was
 * given.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

public final class DashboardFeesViewItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final TextView tvFeeHead;

  @NonNull
  public final TextView tvFeeHeadAmount;

  private DashboardFeesViewItemsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull TextView tvFeeHead,
      @NonNull TextView tvFeeHeadAmount) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvFeeHead = tvFeeHead;
    this.tvFeeHeadAmount = tvFeeHeadAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardFeesViewItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardFeesViewItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. Attaching is left to addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dashboard_fees_view_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardFeesViewItemsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvFeeHead;
      TextView tvFeeHead = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeHead == null) {
        break missingId;
      }

      id = R.id.tvFeeHeadAmount;
      TextView tvFeeHeadAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeHeadAmount == null) {
        break missingId;
      }

      // All three views were found; the cast further requires the root itself to be a
      // LinearLayout.
      return new DashboardFeesViewItemsBinding((LinearLayout) rootView, ivArrow, tvFeeHead,
          tvFeeHeadAmount);
    }
    // If ivArrow, the first lookup, is absent, id still holds R.id.ivArrow and neither text view
    // is checked; the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
