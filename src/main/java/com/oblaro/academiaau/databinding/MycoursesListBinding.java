/*
 * Builds a typed holder for the mycourses_list screen. It has a FrameLayout root with two included
 * layouts, a shimmer container, a FloatingActionMenu, two FloatingActionButtons, a filter icon,
 * the llPeriod container and five text views. bind resolves each id in a fixed order. For the two
 * include ids it finds the included root and hands it to the matching nested binding, so callers
 * reach those views through includeRV and includeTB. A missing id stops the chain and raises a
 * NullPointerException naming it.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.oblaro.academiaau.R;

/**
 * Binds mycourses_list: my courses: the program, batch and period shown, the course list, and the filter icon or the FAB menu.
 */
public final class MycoursesListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabFilterBy;

  @NonNull
  public final FloatingActionMenu fabMenu;

  @NonNull
  public final FloatingActionButton fabProofOfRegistration;

  /**
   * Stored as the binding that LayoutRecyclerviewBinding.bind returned, not as the include's raw
   * view.
   */
  @NonNull
  public final LayoutRecyclerviewBinding includeRV;

  @NonNull
  public final LayoutToolbarBinding includeTB;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final LinearLayout llPeriod;

  /**
   * Container from the shimmer library; this class never starts or stops its shimmer, so that is
   * up to the caller.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView tvBatch;

  @NonNull
  public final TextView tvBatch1;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvPeriod1;

  @NonNull
  public final TextView tvProgramName;

  private MycoursesListBinding(@NonNull FrameLayout rootView, @NonNull FloatingActionButton fabFilterBy, @NonNull FloatingActionMenu fabMenu, @NonNull FloatingActionButton fabProofOfRegistration, @NonNull LayoutRecyclerviewBinding includeRV, @NonNull LayoutToolbarBinding includeTB, @NonNull ImageView ivFilter, @NonNull LinearLayout llPeriod, @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull TextView tvBatch, @NonNull TextView tvBatch1, @NonNull TextView tvPeriod, @NonNull TextView tvPeriod1, @NonNull TextView tvProgramName) {
    this.rootView = rootView;
    this.fabFilterBy = fabFilterBy;
    this.fabMenu = fabMenu;
    this.fabProofOfRegistration = fabProofOfRegistration;
    this.includeRV = includeRV;
    this.includeTB = includeTB;
    this.ivFilter = ivFilter;
    this.llPeriod = llPeriod;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tvBatch = tvBatch;
    this.tvBatch1 = tvBatch1;
    this.tvPeriod = tvPeriod;
    this.tvPeriod1 = tvPeriod1;
    this.tvProgramName = tvProgramName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MycoursesListBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload: the root's XML layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MycoursesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; addView below does it when asked, so attachToParent true
    // must come with a non-null parent.
    View root = inflater.inflate(R.layout.mycourses_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MycoursesListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fabFilterBy;
      FloatingActionButton fabFilterBy = ViewBindings.findChildViewById(rootView, id);
      if (fabFilterBy == null) {
        break missingId;
      }

      id = R.id.fabMenu;
      FloatingActionMenu fabMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.fabProofOfRegistration;
      FloatingActionButton fabProofOfRegistration = ViewBindings.findChildViewById(rootView, id);
      if (fabProofOfRegistration == null) {
        break missingId;
      }

      id = R.id.includeRV;
      // An include is found by the id set on the include tag, which replaces the included layout's
      // own root id. It is typed as View because only the nested binding inspects its children.
      View includeRV = ViewBindings.findChildViewById(rootView, id);
      if (includeRV == null) {
        break missingId;
      }
      // The nested bind runs before the later ids are checked, so anything it throws comes ahead
      // of this method's own missing-id check for ivFilter onward.
      LayoutRecyclerviewBinding binding_includeRV = LayoutRecyclerviewBinding.bind(includeRV);

      id = R.id.includeTB;
      View includeTB = ViewBindings.findChildViewById(rootView, id);
      if (includeTB == null) {
        break missingId;
      }
      // Same pattern for the toolbar include; both nested bindings are made before the outer
      // holder exists.
      LayoutToolbarBinding binding_includeTB = LayoutToolbarBinding.bind(includeTB);

      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.llPeriod;
      LinearLayout llPeriod = ViewBindings.findChildViewById(rootView, id);
      if (llPeriod == null) {
        break missingId;
      }

      // The id here is shimmerViewContainer, the same as the field name, unlike notification_list,
      // which uses shimmer_view_container for its field of the same name.
      id = R.id.shimmerViewContainer;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.tvBatch;
      TextView tvBatch = ViewBindings.findChildViewById(rootView, id);
      if (tvBatch == null) {
        break missingId;
      }

      id = R.id.tvBatch1;
      TextView tvBatch1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBatch1 == null) {
        break missingId;
      }

      id = R.id.tvPeriod;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tvPeriod1;
      TextView tvPeriod1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod1 == null) {
        break missingId;
      }

      id = R.id.tvProgramName;
      TextView tvProgramName = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root must be a FrameLayout, or this cast
      // throws ClassCastException.
      return new MycoursesListBinding((FrameLayout) rootView, fabFilterBy, fabMenu, fabProofOfRegistration, binding_includeRV, binding_includeTB, ivFilter, llPeriod, shimmerViewContainer, tvBatch, tvBatch1, tvPeriod, tvPeriod1, tvProgramName);
    }
    // id still holds the value set just before the failed lookup, so the name reported is that
    // view's, or the include's id if an include was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
