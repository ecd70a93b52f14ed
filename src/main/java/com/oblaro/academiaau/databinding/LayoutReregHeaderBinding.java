/*
 * Gives typed access to the title, skip text and close icon of layout_rereg_header, under a
 * RelativeLayout root. inflate creates the tree and bind finds the three children in the order
 * tvTitle, tvSkip, ivClose. It throws, naming the id, for the first one that is missing.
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

/** Binds layout_rereg_header: a re-registration step's title bar with its close and skip actions. */
public final class LayoutReregHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * tvSkip is a TextView and ivClose an ImageView. Any click handling is set by the caller on
   * these references.
   */
  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final ImageView ivClose;

  private LayoutReregHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvSkip, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvSkip = tvSkip;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReregHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReregHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The add is done separately below, so the returned view is always the header root. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_rereg_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReregHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves it holding the missing view's id. If
    // tvSkip alone is absent, for example, the message names tvSkip.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Reached only when all three views exist. The root must be a RelativeLayout, or the cast
      // throws.
      return new LayoutReregHeaderBinding((RelativeLayout) rootView, tvTitle, tvSkip, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
