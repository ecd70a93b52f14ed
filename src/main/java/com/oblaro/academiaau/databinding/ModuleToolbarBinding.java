/*
 * Wraps a module_toolbar view tree and holds typed references to its Toolbar and title TextView.
 * The inflate methods create the tree and pass it to bind. bind looks up each child by id in a
 * fixed order and builds the holder only when both are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/**
 * Binding for module_toolbar: the toolbar include of the voice assistant screen, and the whole
 * layout of the plain module screens.
 */
public final class ModuleToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar groupToolBar;

  @NonNull
  public final TextView tvTitle;

  private ModuleToolbarBinding(@NonNull LinearLayout rootView, @NonNull Toolbar groupToolBar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.groupToolBar = groupToolBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the layout root gets no LayoutParams from its XML layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and the parent only supplies LayoutParams. attachToParent
    // true needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.module_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.groupToolBar;
      Toolbar groupToolBar = ViewBindings.findChildViewById(rootView, id);
      if (groupToolBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ModuleToolbarBinding((LinearLayout) rootView, groupToolBar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
