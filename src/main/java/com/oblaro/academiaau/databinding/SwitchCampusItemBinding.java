/*
 * Binds a single row layout with one required text view and a LinearLayout root, giving callers a
 * typed field for the campus name. inflate builds the row and passes it to bind. bind throws a
 * NullPointerException naming tvCampusName if that view is missing.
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

/**
 * Binding for switch_campus_item, one row of a switch dialog list.
 */
public final class SwitchCampusItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCampusName;

  private SwitchCampusItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCampusName) {
    this.rootView = rootView;
    this.tvCampusName = tvCampusName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchCampusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchCampusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; the row is added to it only when attachToParent
    // is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.switch_campus_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchCampusItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child, so on any failure id always names tvCampusName.
      id = R.id.tvCampusName;
      TextView tvCampusName = ViewBindings.findChildViewById(rootView, id);
      if (tvCampusName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new SwitchCampusItemBinding((LinearLayout) rootView, tvCampusName);
    }
    // Reached only after the lookup failed; the message carries the resource name of the missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
