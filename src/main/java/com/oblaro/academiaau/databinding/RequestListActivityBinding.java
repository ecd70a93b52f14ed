/*
 * Keeps references to the toolbar include, the header TextView and the list include of one
 * inflated request_list_activity tree. bind checks these three in that order. It either returns a
 * binding with all of them set or throws naming the first absent ID.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/** Binds request_list_activity, a titled list of requests or of a request's history. */
public final class RequestListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The toolbar and the list are included layouts, each wrapped in its own binding whose bind may
   * also throw for views inside it.
   */
  @NonNull
  public final LayoutToolbarBinding includeTB;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final LayoutRecyclerviewBinding includeRV;

  private RequestListActivityBinding(@NonNull LinearLayout rootView, @NonNull LayoutToolbarBinding includeTB, @NonNull TextView tvHeader, @NonNull LayoutRecyclerviewBinding includeRV) {
    this.rootView = rootView;
    this.includeTB = includeTB;
    this.tvHeader = tvHeader;
    this.includeRV = includeRV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the root is added to parent below only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.request_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestListActivityBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the ID last searched, so on a break the message names the view that was missing.
    missingId: {
      id = R.id.includeTB;
      View includeTB = ViewBindings.findChildViewById(rootView, id);
      if (includeTB == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_includeTB = LayoutToolbarBinding.bind(includeTB);

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.includeRV;
      View includeRV = ViewBindings.findChildViewById(rootView, id);
      if (includeRV == null) {
        break missingId;
      }
      LayoutRecyclerviewBinding binding_includeRV = LayoutRecyclerviewBinding.bind(includeRV);

      // The cast requires the layout's root to be a LinearLayout.
      return new RequestListActivityBinding((LinearLayout) rootView, binding_includeTB, tvHeader, binding_includeRV);
    }
    // Example: with tvHeader absent, the toolbar binds, id is R.id.tvHeader, and includeRV is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
