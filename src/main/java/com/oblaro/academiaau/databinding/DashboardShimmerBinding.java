/*
 * Inflates the dashboard_shimmer layout and binds its LinearLayout root and four descendant views
 * to final fields. inflate delegates to bind, the sole caller of the private constructor, so every
 * field is non-null once an instance exists.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

public final class DashboardShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivModuleIcon;

  @NonNull
  public final CardView moduleCard;

  @NonNull
  public final RelativeLayout rl1;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View tvModuleName;

  private DashboardShimmerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivModuleIcon, @NonNull CardView moduleCard,
      @NonNull RelativeLayout rl1, @NonNull View tvModuleName) {
    this.rootView = rootView;
    this.ivModuleIcon = ivModuleIcon;
    this.moduleCard = moduleCard;
    this.rl1 = rl1;
    this.tvModuleName = tvModuleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root for bind to search; the parent still
    // shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.dashboard_shimmer, parent, false);
    // addView is called by hand, so true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardShimmerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A missing view breaks to the throw with id set to it; for example, a missing rl1 reports a
    // name of the form package:id/rl1.
    missingId: {
      id = R.id.ivModuleIcon;
      AppCompatImageView ivModuleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivModuleIcon == null) {
        break missingId;
      }

      id = R.id.moduleCard;
      CardView moduleCard = ViewBindings.findChildViewById(rootView, id);
      if (moduleCard == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.tvModuleName;
      View tvModuleName = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new DashboardShimmerBinding((LinearLayout) rootView, ivModuleIcon, moduleCard, rl1,
          tvModuleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
