/*
 * Binds one drive_items row, which carries a single folder-name text view, so callers set the name
 * through a field without searching by id each time. Both inflate overloads end in bind, which
 * fails with a NullPointerException if the text view is absent.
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

/** Binds drive_items: one drive folder row. */
public final class DriveItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFolderName;

  private DriveItemsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFolderName) {
    this.rootView = rootView;
    this.tvFolderName = tvFolderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriveItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row is inflated without layout parameters from any container, since
    // there is nothing to resolve them against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriveItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drive_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriveItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvFolderName;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      // Casting to LinearLayout ties this binding to a layout whose root is that type.
      return new DriveItemsBinding((LinearLayout) rootView, tvFolderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
