/*
 * Wraps one inflated circular_document_items row and exposes its icon ImageView and its name
 * TextView. inflate creates the row and bind resolves the two children. bind returns a binding, or
 * throws NullPointerException with the resource name of the first id that is absent.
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

/**
 * Binds circular_document_items: one attachment row.
 */
public final class CircularDocumentItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDocIcon;

  @NonNull
  public final TextView tvDocName;

  private CircularDocumentItemsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDocIcon, @NonNull TextView tvDocName) {
    this.rootView = rootView;
    this.ivDocIcon = ivDocIcon;
    this.tvDocName = tvDocName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircularDocumentItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircularDocumentItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attach false, the parent's layout parameters are applied to the
    // new root, but the view is added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.circular_document_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircularDocumentItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivDocIcon;
      // findChildViewById searches the descendants of rootView, not rootView itself, and the
      // result is cast to ImageView at this assignment, so a view of another class under this id
      // throws ClassCastException.
      ImageView ivDocIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDocIcon == null) {
        break missingId;
      }

      id = R.id.tvDocName;
      TextView tvDocName = ViewBindings.findChildViewById(rootView, id);
      if (tvDocName == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a LinearLayout for this cast to
      // pass.
      return new CircularDocumentItemsBinding((LinearLayout) rootView, ivDocIcon, tvDocName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
