/*
 * Builds a typed handle over the dashboard_assignment_vertical_view layout: seven required
 * descendant views plus the root LinearLayout. inflate creates the view tree and hands its root to
 * bind, and bind can also wrap a tree that was inflated some other way. bind resolves ids one by
 * one inside a labelled block and either returns a complete binding or throws NullPointerException
 * for the first id it cannot find.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/** dashboard_assignment_vertical_view: the assignments card beside the requests card. */
public final class DashboardAssignmentVerticalViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout llAssignmentVerError;

  @NonNull
  public final LinearLayout llAssignmentVertical;

  @NonNull
  public final ProgressBar pbAssignmentVer;

  @NonNull
  public final TextView tvAssignmentPercentageVer;

  @NonNull
  public final TextView tvAssignmentView;

  @NonNull
  public final TextView tvDueAssignmentVer;

  @NonNull
  public final TextView tvSubmittedAssignmentVer;

  /**
   * Only bind calls this, and only after every view was found, so each field is non-null for the
   * life of the object.
   */
  private DashboardAssignmentVerticalViewBinding(@NonNull LinearLayout rootView, @NonNull
      RelativeLayout llAssignmentVerError, @NonNull LinearLayout llAssignmentVertical, @NonNull
      ProgressBar pbAssignmentVer, @NonNull TextView tvAssignmentPercentageVer, @NonNull TextView
      tvAssignmentView, @NonNull TextView tvDueAssignmentVer, @NonNull TextView
      tvSubmittedAssignmentVer) {
    this.rootView = rootView;
    this.llAssignmentVerError = llAssignmentVerError;
    this.llAssignmentVertical = llAssignmentVertical;
    this.pbAssignmentVer = pbAssignmentVer;
    this.tvAssignmentPercentageVer = tvAssignmentPercentageVer;
    this.tvAssignmentView = tvAssignmentView;
    this.tvDueAssignmentVer = tvDueAssignmentVer;
    this.tvSubmittedAssignmentVer = tvSubmittedAssignmentVer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardAssignmentVerticalViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone form: with no parent, no layout parameters are generated for the root at
    // inflation and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardAssignmentVerticalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the return value the inflated root. When
    // attachToParent is set, the root is added by hand below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dashboard_assignment_vertical_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardAssignmentVerticalViewBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block with id naming the failed lookup; the constructor call at the
    // end of the block is reached only when no break happened.
    missingId: {
      // Lookups run in this order, so when several views are missing the message names the
      // earliest. Example: a tree lacking every id reports llAssignmentVerError.
      id = R.id.llAssignmentVerError;
      RelativeLayout llAssignmentVerError = ViewBindings.findChildViewById(rootView, id);
      if (llAssignmentVerError == null) {
        break missingId;
      }

      id = R.id.llAssignmentVertical;
      LinearLayout llAssignmentVertical = ViewBindings.findChildViewById(rootView, id);
      if (llAssignmentVertical == null) {
        break missingId;
      }

      id = R.id.pbAssignmentVer;
      ProgressBar pbAssignmentVer = ViewBindings.findChildViewById(rootView, id);
      if (pbAssignmentVer == null) {
        break missingId;
      }

      id = R.id.tvAssignmentPercentageVer;
      TextView tvAssignmentPercentageVer = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentPercentageVer == null) {
        break missingId;
      }

      // R.id.tvAssignmentView is also bound by the horizontal assignments card. The search covers
      // only rootView's descendants, not rootView itself, so each binding finds the copy inside
      // its own tree.
      id = R.id.tvAssignmentView;
      TextView tvAssignmentView = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentView == null) {
        break missingId;
      }

      id = R.id.tvDueAssignmentVer;
      TextView tvDueAssignmentVer = ViewBindings.findChildViewById(rootView, id);
      if (tvDueAssignmentVer == null) {
        break missingId;
      }

      id = R.id.tvSubmittedAssignmentVer;
      TextView tvSubmittedAssignmentVer = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmittedAssignmentVer == null) {
        break missingId;
      }

      return new DashboardAssignmentVerticalViewBinding((LinearLayout) rootView,
          llAssignmentVerError, llAssignmentVertical, pbAssignmentVer, tvAssignmentPercentageVer,
          tvAssignmentView, tvDueAssignmentVer, tvSubmittedAssignmentVer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
