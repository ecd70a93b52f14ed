/*
 * Inflates the dashboard_request_horizontal_view layout and gathers fourteen of its descendant
 * views, plus its LinearLayout root, into final fields so callers need no id lookups of their own.
 * Both inflate overloads end in bind, and bind is the only path to the private constructor, so an
 * instance exists only when every lookup has succeeded. bind checks the ids in a fixed order and
 * stops at the first view it cannot find, naming that id in the thrown exception. Each instance
 * holds only the views of the one tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

public final class DashboardRequestHorizontalViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once from a successful bind lookup, so it is never null
   * and always refers to a view below rootView.
   */
  @NonNull
  public final CardView cardRequest2;

  @NonNull
  public final AppCompatImageView ivRequestHorIcon;

  @NonNull
  public final LinearLayout llRequest2;

  @NonNull
  public final RelativeLayout llRequestHorError;

  @NonNull
  public final LinearLayout llRequestHorizontal;

  @NonNull
  public final LinearLayout llRequests1;

  @NonNull
  public final LinearLayout llRequests2;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvLeaveRequest2;

  @NonNull
  public final TextView tvLeaveRequestCount2;

  @NonNull
  public final TextView tvOtherRequest2;

  @NonNull
  public final TextView tvOtherRequestCount2;

  @NonNull
  public final TextView tvRequest2;

  @NonNull
  public final TextView tvRequestView;

  /**
   * Private, so bind is the only caller, and it calls this only after all fourteen lookups
   * returned non-null views.
   */
  private DashboardRequestHorizontalViewBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardRequest2, @NonNull AppCompatImageView ivRequestHorIcon,
      @NonNull LinearLayout llRequest2, @NonNull RelativeLayout llRequestHorError,
      @NonNull LinearLayout llRequestHorizontal, @NonNull LinearLayout llRequests1,
      @NonNull LinearLayout llRequests2, @NonNull TextView tvErrorMsg,
      @NonNull TextView tvLeaveRequest2, @NonNull TextView tvLeaveRequestCount2,
      @NonNull TextView tvOtherRequest2, @NonNull TextView tvOtherRequestCount2,
      @NonNull TextView tvRequest2, @NonNull TextView tvRequestView) {
    this.rootView = rootView;
    this.cardRequest2 = cardRequest2;
    this.ivRequestHorIcon = ivRequestHorIcon;
    this.llRequest2 = llRequest2;
    this.llRequestHorError = llRequestHorError;
    this.llRequestHorizontal = llRequestHorizontal;
    this.llRequests1 = llRequests1;
    this.llRequests2 = llRequests2;
    this.tvErrorMsg = tvErrorMsg;
    this.tvLeaveRequest2 = tvLeaveRequest2;
    this.tvLeaveRequestCount2 = tvLeaveRequestCount2;
    this.tvOtherRequest2 = tvOtherRequest2;
    this.tvOtherRequestCount2 = tvOtherRequestCount2;
    this.tvRequest2 = tvRequest2;
    this.tvRequestView = tvRequestView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot turn the root's layout_ attributes into LayoutParams, so
   * the container the root is later added to decides them.
   */
  @NonNull
  public static DashboardRequestHorizontalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardRequestHorizontalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left off here: with true the inflater would return the parent rather
    // than the layout root, and bind would search the wrong view, while passing parent still gives
    // the root LayoutParams suited to it.
    View root = inflater.inflate(R.layout.dashboard_request_horizontal_view, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException, so true must come
    // with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardRequestHorizontalViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks past the return straight to the throw below, leaving id at the
    // view that was not found; later lookups are never tried, so only the first gap is reported.
    missingId: {
      id = R.id.cardRequest2;
      CardView cardRequest2 = ViewBindings.findChildViewById(rootView, id);
      if (cardRequest2 == null) {
        break missingId;
      }

      id = R.id.ivRequestHorIcon;
      AppCompatImageView ivRequestHorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRequestHorIcon == null) {
        break missingId;
      }

      id = R.id.llRequest2;
      LinearLayout llRequest2 = ViewBindings.findChildViewById(rootView, id);
      if (llRequest2 == null) {
        break missingId;
      }

      id = R.id.llRequestHorError;
      RelativeLayout llRequestHorError = ViewBindings.findChildViewById(rootView, id);
      if (llRequestHorError == null) {
        break missingId;
      }

      id = R.id.llRequestHorizontal;
      LinearLayout llRequestHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (llRequestHorizontal == null) {
        break missingId;
      }

      id = R.id.llRequests1;
      LinearLayout llRequests1 = ViewBindings.findChildViewById(rootView, id);
      if (llRequests1 == null) {
        break missingId;
      }

      id = R.id.llRequests2;
      LinearLayout llRequests2 = ViewBindings.findChildViewById(rootView, id);
      if (llRequests2 == null) {
        break missingId;
      }

      id = R.id.tvErrorMsg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tvLeaveRequest2;
      TextView tvLeaveRequest2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveRequest2 == null) {
        break missingId;
      }

      id = R.id.tvLeaveRequestCount2;
      TextView tvLeaveRequestCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveRequestCount2 == null) {
        break missingId;
      }

      id = R.id.tvOtherRequest2;
      TextView tvOtherRequest2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherRequest2 == null) {
        break missingId;
      }

      id = R.id.tvOtherRequestCount2;
      TextView tvOtherRequestCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherRequestCount2 == null) {
        break missingId;
      }

      id = R.id.tvRequest2;
      TextView tvRequest2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRequest2 == null) {
        break missingId;
      }

      id = R.id.tvRequestView;
      TextView tvRequestView = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestView == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new DashboardRequestHorizontalViewBinding((LinearLayout) rootView, cardRequest2,
          ivRequestHorIcon, llRequest2, llRequestHorError, llRequestHorizontal, llRequests1,
          llRequests2, tvErrorMsg, tvLeaveRequest2, tvLeaveRequestCount2, tvOtherRequest2,
          tvOtherRequestCount2, tvRequest2, tvRequestView);
    }
    // Reached only through a break; for example, if llRequests1 is absent, id is R.id.llRequests1
    // and getResourceName gives a name of the form package:id/llRequests1, which is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
