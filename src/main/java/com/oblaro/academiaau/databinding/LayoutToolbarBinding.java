/*
 * Gives typed access to the Toolbar of layout_toolbar, under an AppBarLayout root. Besides
 * standalone use, the detail bindings call bind on their includeTB view and store the result as a
 * nested binding.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.oblaro.academiaau.R;

/** Binds layout_toolbar, the screens' toolbar include: an AppBarLayout holding the Toolbar group_toolbar. */
public final class LayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Found under the resource id group_toolbar; the field name drops the underscore.
   */
  @NonNull
  public final Toolbar groupToolbar;

  private LayoutToolbarBinding(@NonNull AppBarLayout rootView, @NonNull Toolbar groupToolbar) {
    this.rootView = rootView;
    this.groupToolbar = groupToolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When called from another binding's bind, any failure here propagates through that caller. A
   * missing Toolbar is reported as group_toolbar, and a non-AppBarLayout include root fails at the
   * cast.
   */
  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_toolbar;
      // findChildViewById searches the root's descendants, so the Toolbar may sit at any depth
      // inside the AppBarLayout.
      Toolbar groupToolbar = ViewBindings.findChildViewById(rootView, id);
      if (groupToolbar == null) {
        break missingId;
      }

      return new LayoutToolbarBinding((AppBarLayout) rootView, groupToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
