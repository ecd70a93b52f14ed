/*
 * Holds typed references to the views of the attendance_main layout, so callers reach them without
 * their own lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * finds six children by id and wraps the included toolbar in its own binding. It then either
 * returns an instance whose fields are all set or throws, naming the first id it could not find.
 * getRoot exposes the LinearLayout root that contains every bound view.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/** Binds attendance_main: the student's attendance list with its date-range filter. */
public final class AttendanceMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by LayoutToolbarBinding.bind from the view found under R.id.includeTB, so the toolbar's
   * inner views are checked in the same bind call.
   */
  @NonNull
  public final LayoutToolbarBinding includeTB;

  @NonNull
  public final TextView tvFromDate;

  @NonNull
  public final TextView tvToDate;

  @NonNull
  public final TextView tvClearFilter;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final ListView lvAttendance;

  private AttendanceMainBinding(@NonNull LinearLayout rootView, @NonNull LayoutToolbarBinding includeTB, @NonNull TextView tvFromDate, @NonNull TextView tvToDate, @NonNull TextView tvClearFilter, @NonNull TextView tvEmpty, @NonNull ListView lvAttendance) {
    this.rootView = rootView;
    this.includeTB = includeTB;
    this.tvFromDate = tvFromDate;
    this.tvToDate = tvToDate;
    this.tvClearFilter = tvClearFilter;
    this.tvEmpty = tvEmpty;
    this.lvAttendance = lvAttendance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated layout rather than the
    // parent, and attaching is done by hand below; attachToParent may only be true when parent is
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.attendance_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceMainBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the labeled block it still holds the id
    // that was not found; for example, if tvToDate is absent the block stops at the third lookup
    // and the message names tvToDate.
    int id;
    missingId: {
      id = R.id.includeTB;
      View includeTB = ViewBindings.findChildViewById(rootView, id);
      if (includeTB == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_includeTB = LayoutToolbarBinding.bind(includeTB);

      id = R.id.tvFromDate;
      TextView tvFromDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFromDate == null) {
        break missingId;
      }

      id = R.id.tvToDate;
      TextView tvToDate = ViewBindings.findChildViewById(rootView, id);
      if (tvToDate == null) {
        break missingId;
      }

      id = R.id.tvClearFilter;
      TextView tvClearFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvClearFilter == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.lvAttendance;
      ListView lvAttendance = ViewBindings.findChildViewById(rootView, id);
      if (lvAttendance == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new AttendanceMainBinding((LinearLayout) rootView, binding_includeTB, tvFromDate, tvToDate, tvClearFilter, tvEmpty, lvAttendance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
