/*
 * Exposes the drive_folder_list layout as two nested bindings, one for the included toolbar and
 * one for the included list. bind resolves each include by id, then delegates to the include's own
 * bind so that the nested layout's required views are checked too. Apart from the root, the result
 * holds nothing but those two bindings.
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

/** Binds drive_folder_list: the Academia Drive folders screen. */
public final class DriveFolderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutToolbarBinding includeTB;

  @NonNull
  public final LayoutRecyclerviewBinding includeRV;

  private DriveFolderListBinding(@NonNull LinearLayout rootView, @NonNull LayoutToolbarBinding includeTB, @NonNull LayoutRecyclerviewBinding includeRV) {
    this.rootView = rootView;
    this.includeTB = includeTB;
    this.includeRV = includeRV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriveFolderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriveFolderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drive_folder_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriveFolderListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar is resolved before the list, so when both are absent the exception names
      // includeTB; a failure inside LayoutToolbarBinding.bind surfaces before includeRV is even
      // looked up.
      id = R.id.includeTB;
      View includeTB = ViewBindings.findChildViewById(rootView, id);
      if (includeTB == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_includeTB = LayoutToolbarBinding.bind(includeTB);

      id = R.id.includeRV;
      View includeRV = ViewBindings.findChildViewById(rootView, id);
      if (includeRV == null) {
        break missingId;
      }
      LayoutRecyclerviewBinding binding_includeRV = LayoutRecyclerviewBinding.bind(includeRV);

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-id exception.
      return new DriveFolderListBinding((LinearLayout) rootView, binding_includeTB, binding_includeRV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
