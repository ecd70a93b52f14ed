/*
 * Binds the event_details layout: an included toolbar, a banner image and six text views. inflate
 * builds the tree and bind walks the ids in a fixed order, toolbar first, then banner,
 * conductedBy, end, name, venue, notes and start, which is alphabetical by field name. Each found
 * view goes into a local, and only when all eight exist does the private constructor store them in
 * final fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/**
 * Binds event_details: the details of one event.
 */
public final class EventDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutToolbarBinding includeTB;

  @NonNull
  public final ImageView ivEventBanner;

  @NonNull
  public final TextView tvConductedBy;

  /**
   * tvStart and tvEnd are independent views; nothing here relates their contents or checks one
   * against the other.
   */
  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final TextView tvEventVenue;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvStart;

  /**
   * The parameter order follows the lookup order in bind, so adding a view means extending both in
   * step.
   */
  private EventDetailsBinding(@NonNull LinearLayout rootView, @NonNull LayoutToolbarBinding includeTB, @NonNull ImageView ivEventBanner, @NonNull TextView tvConductedBy, @NonNull TextView tvEnd, @NonNull TextView tvEventName, @NonNull TextView tvEventVenue, @NonNull TextView tvNotes, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.includeTB = includeTB;
    this.ivEventBanner = ivEventBanner;
    this.tvConductedBy = tvConductedBy;
    this.tvEnd = tvEnd;
    this.tvEventName = tvEventName;
    this.tvEventVenue = tvEventVenue;
    this.tvNotes = tvNotes;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout's own root, not
    // the parent, which is what bind expects to cast.
    View root = inflater.inflate(R.layout.event_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, at any break, it holds exactly the id that
    // failed; for example, if only tvNotes is missing, the first six lookups succeed, id equals
    // R.id.tvNotes at the break, and tvStart is never searched.
    missingId: {
      id = R.id.includeTB;
      View includeTB = ViewBindings.findChildViewById(rootView, id);
      if (includeTB == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_includeTB = LayoutToolbarBinding.bind(includeTB);

      id = R.id.ivEventBanner;
      ImageView ivEventBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivEventBanner == null) {
        break missingId;
      }

      id = R.id.tvConductedBy;
      TextView tvConductedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvConductedBy == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvEventName;
      TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tvEventVenue;
      TextView tvEventVenue = ViewBindings.findChildViewById(rootView, id);
      if (tvEventVenue == null) {
        break missingId;
      }

      id = R.id.tvNotes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      return new EventDetailsBinding((LinearLayout) rootView, binding_includeTB, ivEventBanner, tvConductedBy, tvEnd, tvEventName, tvEventVenue, tvNotes, tvStart);
    }
    // Built only on the failure path, so resolving the name costs nothing when binding succeeds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
