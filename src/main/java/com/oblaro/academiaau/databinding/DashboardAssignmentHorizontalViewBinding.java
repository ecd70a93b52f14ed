/*
 * Inflates the assignments card layout, or wraps one already inflated, and exposes eight
 * descendant views as final fields next to the root LinearLayout. Both inflate overloads end in
 * bind. bind looks each id up in a fixed order and calls the private constructor only after every
 * lookup returned a view, so no caller ever holds a partly filled binding. A missing view makes
 * bind throw NullPointerException naming the first id that failed, and a root that is not a
 * LinearLayout fails the cast with ClassCastException.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/** Binds dashboard_assignment_horizontal_view: the full-width assignments card. */
public final class DashboardAssignmentHorizontalViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardAssignment1;

  @NonNull
  public final RelativeLayout llAssignmentHorError;

  @NonNull
  public final LinearLayout llAssignmentHorizontal;

  @NonNull
  public final ProgressBar pbAssignmentHoz;

  @NonNull
  public final TextView tvAssignmentPercentageHoz;

  @NonNull
  public final TextView tvAssignmentView;

  @NonNull
  public final TextView tvDueAssignmentHoz;

  @NonNull
  public final TextView tvSubmittedAssignmentHoz;

  private DashboardAssignmentHorizontalViewBinding(@NonNull LinearLayout rootView, @NonNull CardView
      cardAssignment1, @NonNull RelativeLayout llAssignmentHorError, @NonNull LinearLayout
      llAssignmentHorizontal, @NonNull ProgressBar pbAssignmentHoz, @NonNull TextView
      tvAssignmentPercentageHoz, @NonNull TextView tvAssignmentView, @NonNull TextView
      tvDueAssignmentHoz, @NonNull TextView tvSubmittedAssignmentHoz) {
    this.rootView = rootView;
    this.cardAssignment1 = cardAssignment1;
    this.llAssignmentHorError = llAssignmentHorError;
    this.llAssignmentHorizontal = llAssignmentHorizontal;
    this.pbAssignmentHoz = pbAssignmentHoz;
    this.tvAssignmentPercentageHoz = tvAssignmentPercentageHoz;
    this.tvAssignmentView = tvAssignmentView;
    this.tvDueAssignmentHoz = tvDueAssignmentHoz;
    this.tvSubmittedAssignmentHoz = tvSubmittedAssignmentHoz;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardAssignmentHorizontalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardAssignmentHorizontalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent, if any, only supplies layout parameters for the
    // root. The inflater then returns the inflated root rather than the parent, and that root is
    // the view bind must receive.
    View root = inflater.inflate(R.layout.dashboard_assignment_horizontal_view, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with null this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardAssignmentHorizontalViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that
      // failed. Example: with both pbAssignmentHoz and tvAssignmentView absent, the break comes at
      // pbAssignmentHoz and only that id is reported.
      id = R.id.cardAssignment1;
      CardView cardAssignment1 = ViewBindings.findChildViewById(rootView, id);
      if (cardAssignment1 == null) {
        break missingId;
      }

      id = R.id.llAssignmentHorError;
      RelativeLayout llAssignmentHorError = ViewBindings.findChildViewById(rootView, id);
      if (llAssignmentHorError == null) {
        break missingId;
      }

      id = R.id.llAssignmentHorizontal;
      LinearLayout llAssignmentHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (llAssignmentHorizontal == null) {
        break missingId;
      }

      id = R.id.pbAssignmentHoz;
      ProgressBar pbAssignmentHoz = ViewBindings.findChildViewById(rootView, id);
      if (pbAssignmentHoz == null) {
        break missingId;
      }

      id = R.id.tvAssignmentPercentageHoz;
      TextView tvAssignmentPercentageHoz = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentPercentageHoz == null) {
        break missingId;
      }

      id = R.id.tvAssignmentView;
      TextView tvAssignmentView = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignmentView == null) {
        break missingId;
      }

      id = R.id.tvDueAssignmentHoz;
      TextView tvDueAssignmentHoz = ViewBindings.findChildViewById(rootView, id);
      if (tvDueAssignmentHoz == null) {
        break missingId;
      }

      id = R.id.tvSubmittedAssignmentHoz;
      TextView tvSubmittedAssignmentHoz = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmittedAssignmentHoz == null) {
        break missingId;
      }

      return new DashboardAssignmentHorizontalViewBinding((LinearLayout) rootView, cardAssignment1,
          llAssignmentHorError, llAssignmentHorizontal, pbAssignmentHoz, tvAssignmentPercentageHoz,
          tvAssignmentView, tvDueAssignmentHoz, tvSubmittedAssignmentHoz);
    }
    // getResourceName yields the full package:type/entry name of the failed id, which goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
