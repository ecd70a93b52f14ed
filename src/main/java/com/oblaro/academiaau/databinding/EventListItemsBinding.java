/*
 * Holds typed references to one event_list_items card: an event image, a LinearLayout container
 * and four text views for name, venue, start and end dates. inflate creates the card and bind
 * resolves the six ids before building the holder, so a row layout lacking any of them fails once
 * at binding instead of on each later access. The root is a CardView, which getRoot returns
 * directly.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/**
 * Binds event_list_items: one event row.
 */
public final class EventListItemsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivEvent;

  /**
   * Bound like the text views, though the binding does nothing with it beyond holding the
   * reference.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvVenue;

  /**
   * Argument order must match the lookups in bind; the two date views share a type, so swapping
   * them still compiles but mislabels the dates.
   */
  private EventListItemsBinding(@NonNull CardView rootView, @NonNull ImageView ivEvent, @NonNull LinearLayout linearLayout, @NonNull TextView tvEndDate, @NonNull TextView tvEventName, @NonNull TextView tvStartDate, @NonNull TextView tvVenue) {
    this.rootView = rootView;
    this.ivEvent = ivEvent;
    this.linearLayout = linearLayout;
    this.tvEndDate = tvEndDate;
    this.tvEventName = tvEventName;
    this.tvStartDate = tvStartDate;
    this.tvVenue = tvVenue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EventListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventListItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is looked up first; with ivEvent and tvVenue both missing, the message names
      // ivEvent, since the break happens before tvVenue is tried.
      id = R.id.ivEvent;
      ImageView ivEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivEvent == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvEventName;
      TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tvVenue;
      TextView tvVenue = ViewBindings.findChildViewById(rootView, id);
      if (tvVenue == null) {
        break missingId;
      }

      // The CardView cast ties this binding to a card-rooted layout; a different root type throws
      // ClassCastException, not the missing-id exception.
      return new EventListItemsBinding((CardView) rootView, ivEvent, linearLayout, tvEndDate, tvEventName, tvStartDate, tvVenue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
