/*
 * Binds the event item layout, whose root is a RelativeLayout, to typed references for one image
 * and two text views. A caller either inflates the layout through inflate, which passes the new
 * tree to bind, or hands an existing tree to bind directly. bind resolves each child by id and
 * calls the private constructor only when all three are found, so a returned instance never holds
 * a null field.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

public final class DashboardEventVeiwItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEventBanner;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEventName;

  private DashboardEventVeiwItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEventBanner, @NonNull TextView tvDate, @NonNull TextView tvEventName) {
    this.rootView = rootView;
    this.ivEventBanner = ivEventBanner;
    this.tvDate = tvDate;
    this.tvEventName = tvEventName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardEventVeiwItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardEventVeiwItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params that suit it. Attaching
    // happens in the next step, which dereferences parent, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dashboard_event_veiw_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardEventVeiwItemsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivEventBanner;
      ImageView ivEventBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivEventBanner == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvEventName;
      TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout; another root type fails this cast even after all
      // three lookups succeed.
      return new DashboardEventVeiwItemsBinding((RelativeLayout) rootView, ivEventBanner, tvDate,
          tvEventName);
    }
    // Only the first missing view in lookup order is named: if tvDate is absent, id still holds
    // R.id.tvDate here and tvEventName was never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
