/*
 * Wraps a list screen's LinearLayout root, two included layouts and a shimmer container. bind
 * finds the root view of each include by id and passes it to that include's own bind. The result
 * therefore nests a LayoutRecyclerviewBinding and a LayoutToolbarBinding, whose views are reached
 * through those objects. A missing view at either level throws, and the checks run in a fixed
 * order: list include, toolbar include, shimmer.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.oblaro.academiaau.R;

/**
 * Binds exam_marksheet_list: the marksheet list with its loading shimmer.
 */
public final class ExamMarksheetListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included list layout; the list's inner views are read through this
   * object, not found again from the root.
   */
  @NonNull
  public final LayoutRecyclerviewBinding includeRV;

  @NonNull
  public final LayoutToolbarBinding includeTB;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * Only bind calls this constructor, after every lookup has succeeded.
   */
  private ExamMarksheetListBinding(@NonNull LinearLayout rootView, @NonNull LayoutRecyclerviewBinding includeRV, @NonNull LayoutToolbarBinding includeTB, @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.includeRV = includeRV;
    this.includeTB = includeTB;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamMarksheetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamMarksheetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching happens just below, and only when
    // asked.
    View root = inflater.inflate(R.layout.exam_marksheet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamMarksheetListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includeRV;
      // An include is found as a plain View because its real type is fixed by the included layout;
      // the nested bind below checks its inside.
      View includeRV = ViewBindings.findChildViewById(rootView, id);
      if (includeRV == null) {
        break missingId;
      }
      // This nested bind can itself throw, naming an id from the included layout, before the
      // toolbar or shimmer are checked.
      LayoutRecyclerviewBinding binding_includeRV = LayoutRecyclerviewBinding.bind(includeRV);

      id = R.id.includeTB;
      View includeTB = ViewBindings.findChildViewById(rootView, id);
      if (includeTB == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_includeTB = LayoutToolbarBinding.bind(includeTB);

      id = R.id.shimmerViewContainer;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new ExamMarksheetListBinding((LinearLayout) rootView, binding_includeRV, binding_includeTB, shimmerViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
