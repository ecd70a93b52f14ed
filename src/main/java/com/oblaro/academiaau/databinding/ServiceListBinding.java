/*
 * Wraps the service_list layout so that callers get the toolbar include, the empty-text view, the
 * list and the floating button as typed fields. inflate builds the tree and hands it to bind,
 * which checks all four children in order and throws a NullPointerException naming the first one
 * it cannot find. The constructor is private, so bind is the only way to build an instance.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.oblaro.academiaau.R;

/** Binds service_list: a services or communities list with an optional add button. */
public final class ServiceListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutToolbarBinding includeTB;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final ListView lvItems;

  /**
   * Typed as the Material FloatingActionButton; bind requires it to be present like the other
   * fields.
   */
  @NonNull
  public final FloatingActionButton fabAdd;

  private ServiceListBinding(@NonNull RelativeLayout rootView, @NonNull LayoutToolbarBinding includeTB, @NonNull TextView tvEmpty, @NonNull ListView lvItems, @NonNull FloatingActionButton fabAdd) {
    this.rootView = rootView;
    this.includeTB = includeTB;
    this.tvEmpty = tvEmpty;
    this.lvItems = lvItems;
    this.fabAdd = fabAdd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams; attaching is done separately so that the
    // returned root is the layout's own RelativeLayout.
    View root = inflater.inflate(R.layout.service_list, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing view.
    missingId: {
      id = R.id.includeTB;
      View includeTB = ViewBindings.findChildViewById(rootView, id);
      if (includeTB == null) {
        break missingId;
      }
      // The toolbar include is stored as its binding, not as the raw View.
      LayoutToolbarBinding binding_includeTB = LayoutToolbarBinding.bind(includeTB);

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.lvItems;
      ListView lvItems = ViewBindings.findChildViewById(rootView, id);
      if (lvItems == null) {
        break missingId;
      }

      id = R.id.fabAdd;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ServiceListBinding((RelativeLayout) rootView, binding_includeTB, tvEmpty, lvItems, fabAdd);
    }
    // Reached only when a lookup failed; the resource name of the failed id goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
