/*
 * Gives typed access to the header container, name text, details text and icon of
 * layout_module_header. bind takes the container from the root view itself and looks up the other
 * three among its descendants. It throws, naming the id, for the first one that is missing.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/** Binds layout_module_header: a module's coloured header with icon, name and details. */
public final class LayoutModuleHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, so llHeader and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final TextView tvHeaderName;

  @NonNull
  public final TextView tvHeaderDetails;

  @NonNull
  public final ImageView ivHeader;

  private LayoutModuleHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llHeader, @NonNull TextView tvHeaderName, @NonNull TextView tvHeaderDetails, @NonNull ImageView ivHeader) {
    this.rootView = rootView;
    this.llHeader = llHeader;
    this.tvHeaderName = tvHeaderName;
    this.tvHeaderDetails = tvHeaderDetails;
    this.ivHeader = ivHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModuleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModuleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view at the layout's root, and the add is done separately. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_module_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModuleHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by casting rather than by lookup, because findChildViewById searches only
      // descendants and would never return the root. No id check is done here, so a root that is
      // not a LinearLayout throws ClassCastException before any lookup.
      LinearLayout llHeader = (LinearLayout) rootView;

      // The lookup order fixes the reported id: if tvHeaderName and ivHeader are both absent, the
      // message names tvHeaderName.
      id = R.id.tvHeaderName;
      TextView tvHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderName == null) {
        break missingId;
      }

      id = R.id.tvHeaderDetails;
      TextView tvHeaderDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDetails == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as llHeader, so both fields refer to the same
      // LinearLayout.
      return new LayoutModuleHeaderBinding((LinearLayout) rootView, llHeader, tvHeaderName, tvHeaderDetails, ivHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
