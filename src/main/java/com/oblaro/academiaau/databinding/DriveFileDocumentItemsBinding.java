/*
 * Wraps one drive_file_document_items cell, requiring an ImageView and a TextView under a
 * LinearLayout root; inflate creates the cell and bind returns the binding only when both are
 * found.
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

/** Binds drive_file_document_items: one document cell, its type icon and name. */
public final class DriveFileDocumentItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFile;

  @NonNull
  public final TextView tvFileName;

  private DriveFileDocumentItemsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFile, @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.imgFile = imgFile;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriveFileDocumentItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriveFileDocumentItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the cell's own root for bind. parent supplies layout parameters
    // and, if attachToParent is true, must be non-null for addView.
    View root = inflater.inflate(R.layout.drive_file_document_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriveFileDocumentItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // imgFile is looked up first, so a cell missing both views reports R.id.imgFile.
      id = R.id.imgFile;
      ImageView imgFile = ViewBindings.findChildViewById(rootView, id);
      if (imgFile == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException for any other root type.
      return new DriveFileDocumentItemsBinding((LinearLayout) rootView, imgFile, tvFileName);
    }
    // Reached only after a break; the NullPointerException message ends with the full resource
    // name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
