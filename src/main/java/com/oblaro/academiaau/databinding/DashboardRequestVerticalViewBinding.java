/*
 * Inflates the dashboard_request_vertical_view layout and binds eleven of its descendant views and
 * its LinearLayout root to final fields. Both inflate overloads funnel into bind, which alone can
 * reach the private constructor, so an instance exists only when every view was found. bind tries
 * the ids in a fixed order and throws, naming the first id it cannot find.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

public final class DashboardRequestVerticalViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public fields are final and filled only from non-null lookups, so callers can use them without
   * null checks.
   */
  @NonNull
  public final CardView cardRequest;

  @NonNull
  public final LinearLayout llRequest;

  @NonNull
  public final RelativeLayout llRequestVerError;

  @NonNull
  public final LinearLayout llRequestVertical;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvLeaveRequest;

  @NonNull
  public final TextView tvLeaveRequestCount;

  @NonNull
  public final TextView tvOtherRequest;

  @NonNull
  public final TextView tvOtherRequestCount;

  @NonNull
  public final TextView tvRequest;

  @NonNull
  public final TextView tvRequestView;

  /**
   * Private; only bind calls it, and only once all eleven lookups have succeeded.
   */
  private DashboardRequestVerticalViewBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardRequest, @NonNull LinearLayout llRequest,
      @NonNull RelativeLayout llRequestVerError, @NonNull LinearLayout llRequestVertical,
      @NonNull TextView tvErrorMsg, @NonNull TextView tvLeaveRequest,
      @NonNull TextView tvLeaveRequestCount, @NonNull TextView tvOtherRequest,
      @NonNull TextView tvOtherRequestCount, @NonNull TextView tvRequest,
      @NonNull TextView tvRequestView) {
    this.rootView = rootView;
    this.cardRequest = cardRequest;
    this.llRequest = llRequest;
    this.llRequestVerError = llRequestVerError;
    this.llRequestVertical = llRequestVertical;
    this.tvErrorMsg = tvErrorMsg;
    this.tvLeaveRequest = tvLeaveRequest;
    this.tvLeaveRequestCount = tvLeaveRequestCount;
    this.tvOtherRequest = tvOtherRequest;
    this.tvOtherRequestCount = tvOtherRequestCount;
    this.tvRequest = tvRequest;
    this.tvRequestView = tvRequestView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent and false, so the root gets no parent-derived
   * LayoutParams.
   */
  @NonNull
  public static DashboardRequestVerticalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardRequestVerticalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself rather than the
    // parent; parent is still passed so the root's layout_ attributes become LayoutParams.
    View root = inflater.inflate(R.layout.dashboard_request_vertical_view, parent, false);
    // Attaching happens manually after inflation; true with a null parent fails with
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardRequestVerticalViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw, with id still holding the id that
    // failed, and no later view is checked.
    missingId: {
      id = R.id.cardRequest;
      CardView cardRequest = ViewBindings.findChildViewById(rootView, id);
      if (cardRequest == null) {
        break missingId;
      }

      id = R.id.llRequest;
      LinearLayout llRequest = ViewBindings.findChildViewById(rootView, id);
      if (llRequest == null) {
        break missingId;
      }

      id = R.id.llRequestVerError;
      RelativeLayout llRequestVerError = ViewBindings.findChildViewById(rootView, id);
      if (llRequestVerError == null) {
        break missingId;
      }

      id = R.id.llRequestVertical;
      LinearLayout llRequestVertical = ViewBindings.findChildViewById(rootView, id);
      if (llRequestVertical == null) {
        break missingId;
      }

      id = R.id.tvErrorMsg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tvLeaveRequest;
      TextView tvLeaveRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveRequest == null) {
        break missingId;
      }

      id = R.id.tvLeaveRequestCount;
      TextView tvLeaveRequestCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveRequestCount == null) {
        break missingId;
      }

      id = R.id.tvOtherRequest;
      TextView tvOtherRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherRequest == null) {
        break missingId;
      }

      id = R.id.tvOtherRequestCount;
      TextView tvOtherRequestCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherRequestCount == null) {
        break missingId;
      }

      id = R.id.tvRequest;
      TextView tvRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvRequest == null) {
        break missingId;
      }

      id = R.id.tvRequestView;
      TextView tvRequestView = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestView == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DashboardRequestVerticalViewBinding((LinearLayout) rootView, cardRequest, llRequest,
          llRequestVerError, llRequestVertical, tvErrorMsg, tvLeaveRequest, tvLeaveRequestCount,
          tvOtherRequest, tvOtherRequestCount, tvRequest, tvRequestView);
    }
    // If tvOtherRequest is absent, id is R.id.tvOtherRequest and the message ends with its
    // resource name in package:id/tvOtherRequest form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
