/*
 * Binds the events dashboard layout, rooted at a LinearLayout, to fourteen typed child references:
 * a card, an image, four layouts, a RecyclerView and seven text views. inflate builds the tree and
 * passes it to bind. bind looks up each child by id in a fixed order and, once all are found,
 * calls the private constructor, which stores them as final fields. getRoot returns the same root
 * view that bind received.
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

public final class DashboardEventsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardEvent;

  @NonNull
  public final AppCompatImageView ivEventIcon;

  @NonNull
  public final LinearLayout llEvent1;

  /**
   * Declared as a RelativeLayout, so bind assigns its lookup to that type. If the view under
   * R.id.llEventError were any other class, that assignment would throw ClassCastException rather
   * than report a missing view.
   */
  @NonNull
  public final RelativeLayout llEventError;

  @NonNull
  public final LinearLayout llEventMonth;

  @NonNull
  public final LinearLayout llEvents;

  @NonNull
  public final RecyclerView rvEvent;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvEvent;

  @NonNull
  public final TextView tvEventError;

  @NonNull
  public final TextView tvEventView;

  @NonNull
  public final TextView tvMonth1;

  @NonNull
  public final TextView tvMonth2;

  @NonNull
  public final TextView tvMonth3;

  /**
   * Private so that bind is the only way in: an instance exists only after all fourteen lookups
   * have returned non-null views.
   */
  private DashboardEventsViewBinding(@NonNull LinearLayout rootView, @NonNull CardView cardEvent,
      @NonNull AppCompatImageView ivEventIcon, @NonNull LinearLayout llEvent1,
      @NonNull RelativeLayout llEventError, @NonNull LinearLayout llEventMonth,
      @NonNull LinearLayout llEvents, @NonNull RecyclerView rvEvent, @NonNull TextView tvErrorMsg,
      @NonNull TextView tvEvent, @NonNull TextView tvEventError, @NonNull TextView tvEventView,
      @NonNull TextView tvMonth1, @NonNull TextView tvMonth2, @NonNull TextView tvMonth3) {
    this.rootView = rootView;
    this.cardEvent = cardEvent;
    this.ivEventIcon = ivEventIcon;
    this.llEvent1 = llEvent1;
    this.llEventError = llEventError;
    this.llEventMonth = llEventMonth;
    this.llEvents = llEvents;
    this.rvEvent = rvEvent;
    this.tvErrorMsg = tvErrorMsg;
    this.tvEvent = tvEvent;
    this.tvEventError = tvEventError;
    this.tvEventView = tvEventView;
    this.tvMonth1 = tvMonth1;
    this.tvMonth2 = tvMonth2;
    this.tvMonth3 = tvMonth3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardEventsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the inflated root gets no parent-derived layout params and
    // stays outside any hierarchy until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardEventsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The parent only shapes layout params here,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dashboard_events_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardEventsViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Every lookup that finds nothing breaks to the code after this block. The success path
    // returns from inside, so that code runs only when a view is missing.
    missingId: {
      id = R.id.cardEvent;
      CardView cardEvent = ViewBindings.findChildViewById(rootView, id);
      if (cardEvent == null) {
        break missingId;
      }

      id = R.id.ivEventIcon;
      AppCompatImageView ivEventIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEventIcon == null) {
        break missingId;
      }

      id = R.id.llEvent1;
      LinearLayout llEvent1 = ViewBindings.findChildViewById(rootView, id);
      if (llEvent1 == null) {
        break missingId;
      }

      id = R.id.llEventError;
      RelativeLayout llEventError = ViewBindings.findChildViewById(rootView, id);
      if (llEventError == null) {
        break missingId;
      }

      id = R.id.llEventMonth;
      LinearLayout llEventMonth = ViewBindings.findChildViewById(rootView, id);
      if (llEventMonth == null) {
        break missingId;
      }

      id = R.id.llEvents;
      LinearLayout llEvents = ViewBindings.findChildViewById(rootView, id);
      if (llEvents == null) {
        break missingId;
      }

      id = R.id.rvEvent;
      RecyclerView rvEvent = ViewBindings.findChildViewById(rootView, id);
      if (rvEvent == null) {
        break missingId;
      }

      id = R.id.tvErrorMsg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tvEvent;
      TextView tvEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvent == null) {
        break missingId;
      }

      id = R.id.tvEventError;
      TextView tvEventError = ViewBindings.findChildViewById(rootView, id);
      if (tvEventError == null) {
        break missingId;
      }

      id = R.id.tvEventView;
      TextView tvEventView = ViewBindings.findChildViewById(rootView, id);
      if (tvEventView == null) {
        break missingId;
      }

      id = R.id.tvMonth1;
      TextView tvMonth1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth1 == null) {
        break missingId;
      }

      id = R.id.tvMonth2;
      TextView tvMonth2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth2 == null) {
        break missingId;
      }

      id = R.id.tvMonth3;
      TextView tvMonth3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth3 == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout, matching the type getRoot returns.
      return new DashboardEventsViewBinding((LinearLayout) rootView, cardEvent, ivEventIcon,
          llEvent1, llEventError, llEventMonth, llEvents, rvEvent, tvErrorMsg, tvEvent,
          tvEventError, tvEventView, tvMonth1, tvMonth2, tvMonth3);
    }
    // Lookups stop at the first miss: if both llEvents and tvMonth3 are absent, id holds
    // R.id.llEvents, the sixth of fourteen, and the message names only it. getResourceName gives
    // the name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
