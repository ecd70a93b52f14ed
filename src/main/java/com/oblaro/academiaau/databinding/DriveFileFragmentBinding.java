/*
 * Turns the drive_file_fragment layout into typed references: inflate builds the view tree and
 * hands its root to bind, which looks up the included list and the shimmer container by id and
 * wraps them in one object with final fields. The included list is itself wrapped through
 * LayoutRecyclerviewBinding.bind, so its own required children are checked in the same pass. A
 * missing view stops binding with a NullPointerException that names the first id not found.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.oblaro.academiaau.R;

/** Binds drive_file_fragment: a drive tab's list and its loading shimmer. */
public final class DriveFileFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Wraps the included list layout in its nested binding rather than exposing the raw View, so
   * callers reach the list's children through that binding.
   */
  @NonNull
  public final LayoutRecyclerviewBinding includeRV;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  private DriveFileFragmentBinding(@NonNull FrameLayout rootView, @NonNull LayoutRecyclerviewBinding includeRV, @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.includeRV = includeRV;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriveFileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriveFileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent only supplies layout
    // parameters and the returned view is this layout's own root; the add happens explicitly
    // below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.drive_file_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriveFileFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includeRV;
      View includeRV = ViewBindings.findChildViewById(rootView, id);
      if (includeRV == null) {
        break missingId;
      }
      LayoutRecyclerviewBinding binding_includeRV = LayoutRecyclerviewBinding.bind(includeRV);

      id = R.id.shimmerViewContainer;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      return new DriveFileFragmentBinding((FrameLayout) rootView, binding_includeRV, shimmerViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
