/*
 * Binds the fees dashboard layout, rooted at a LinearLayout, to twelve typed child references: a
 * card, an image, two LinearLayouts, two RelativeLayouts, a RecyclerView and five text views.
 * inflate creates the tree and forwards it to bind. bind finds each child by id in declaration
 * order and constructs the binding only when every one is present. Otherwise it throws, naming the
 * first id it could not find. getRoot hands back the root that bind was given.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

public final class DashboardFeesViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardFees;

  @NonNull
  public final AppCompatImageView ivFeesIcon;

  /**
   * Found by searching beneath this binding's root only, so the same id may appear in other
   * layouts without affecting this lookup.
   */
  @NonNull
  public final LinearLayout llAttendance1;

  @NonNull
  public final RelativeLayout llFeesError;

  @NonNull
  public final LinearLayout llTotalOutstanding;

  @NonNull
  public final RelativeLayout rlFees;

  @NonNull
  public final RecyclerView rvFees;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvFees;

  @NonNull
  public final TextView tvFeesView;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalOutstanding;

  private DashboardFeesViewBinding(@NonNull LinearLayout rootView, @NonNull CardView cardFees,
      @NonNull AppCompatImageView ivFeesIcon, @NonNull LinearLayout llAttendance1,
      @NonNull RelativeLayout llFeesError, @NonNull LinearLayout llTotalOutstanding,
      @NonNull RelativeLayout rlFees, @NonNull RecyclerView rvFees, @NonNull TextView tvErrorMsg,
      @NonNull TextView tvFees, @NonNull TextView tvFeesView, @NonNull TextView tvTotalAmount,
      @NonNull TextView tvTotalOutstanding) {
    this.rootView = rootView;
    this.cardFees = cardFees;
    this.ivFeesIcon = ivFeesIcon;
    this.llAttendance1 = llAttendance1;
    this.llFeesError = llFeesError;
    this.llTotalOutstanding = llTotalOutstanding;
    this.rlFees = rlFees;
    this.rvFees = rvFees;
    this.tvErrorMsg = tvErrorMsg;
    this.tvFees = tvFees;
    this.tvFeesView = tvFeesView;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalOutstanding = tvTotalOutstanding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardFeesViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root with no parent, so no parent-derived layout params are applied and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardFeesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; the optional parent only shapes layout params. The
    // explicit addView below performs any attaching, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dashboard_fees_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardFeesViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Every null lookup jumps past the return at the end of this block, so the code after it runs
    // only for a missing view.
    missingId: {
      id = R.id.cardFees;
      CardView cardFees = ViewBindings.findChildViewById(rootView, id);
      if (cardFees == null) {
        break missingId;
      }

      id = R.id.ivFeesIcon;
      AppCompatImageView ivFeesIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFeesIcon == null) {
        break missingId;
      }

      id = R.id.llAttendance1;
      LinearLayout llAttendance1 = ViewBindings.findChildViewById(rootView, id);
      if (llAttendance1 == null) {
        break missingId;
      }

      // Typed as a RelativeLayout like rlFees. A different class under this id would fail at the
      // assignment with ClassCastException instead of at the null check.
      id = R.id.llFeesError;
      RelativeLayout llFeesError = ViewBindings.findChildViewById(rootView, id);
      if (llFeesError == null) {
        break missingId;
      }

      id = R.id.llTotalOutstanding;
      LinearLayout llTotalOutstanding = ViewBindings.findChildViewById(rootView, id);
      if (llTotalOutstanding == null) {
        break missingId;
      }

      id = R.id.rlFees;
      RelativeLayout rlFees = ViewBindings.findChildViewById(rootView, id);
      if (rlFees == null) {
        break missingId;
      }

      id = R.id.rvFees;
      RecyclerView rvFees = ViewBindings.findChildViewById(rootView, id);
      if (rvFees == null) {
        break missingId;
      }

      id = R.id.tvErrorMsg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tvFees;
      TextView tvFees = ViewBindings.findChildViewById(rootView, id);
      if (tvFees == null) {
        break missingId;
      }

      id = R.id.tvFeesView;
      TextView tvFeesView = ViewBindings.findChildViewById(rootView, id);
      if (tvFeesView == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvTotalOutstanding;
      TextView tvTotalOutstanding = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOutstanding == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, the same type getRoot returns.
      return new DashboardFeesViewBinding((LinearLayout) rootView, cardFees, ivFeesIcon,
          llAttendance1, llFeesError, llTotalOutstanding, rlFees, rvFees, tvErrorMsg, tvFees,
          tvFeesView, tvTotalAmount, tvTotalOutstanding);
    }
    // Checks stop at the first miss: if rlFees, the sixth lookup, is absent, id holds R.id.rlFees.
    // rvFees and the views after it are never examined, even if they are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
