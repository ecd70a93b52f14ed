/*
 * Binds the event_list layout, whose only required child is the included list, exposed as a nested
 * LayoutRecyclerviewBinding. inflate builds the tree and bind looks up the include, binds it and
 * wraps it with the FrameLayout root.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/**
 * Binds event_list: the list of one events tab.
 */
public final class EventListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutRecyclerviewBinding includeRV;

  private EventListBinding(@NonNull FrameLayout rootView, @NonNull LayoutRecyclerviewBinding includeRV) {
    this.rootView = rootView;
    this.includeRV = includeRV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includeRV;
      // A failure here names includeRV; a view missing inside the included layout instead fails in
      // the nested bind call below, before this object is built.
      View includeRV = ViewBindings.findChildViewById(rootView, id);
      if (includeRV == null) {
        break missingId;
      }
      LayoutRecyclerviewBinding binding_includeRV = LayoutRecyclerviewBinding.bind(includeRV);

      // Requires the root to be a FrameLayout; another root type throws ClassCastException.
      return new EventListBinding((FrameLayout) rootView, binding_includeRV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
