/*
 * Binds one dashboard_attendance_items row, requiring four child views and a LinearLayout root.
 * Whether created by inflate or by bind on an existing row, the object is produced only by bind.
 * bind fails fast with NullPointerException naming the first absent id, so code holding the
 * binding can use its fields without null checks.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/** One row of dashboard_attendance_items: colour strip, course name, present/absent marks. */
public final class DashboardAttendanceItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView absent;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View color;

  @NonNull
  public final AppCompatImageView present;

  @NonNull
  public final TextView tvCourseName;

  private DashboardAttendanceItemsBinding(@NonNull LinearLayout rootView, @NonNull
      AppCompatImageView absent, @NonNull View color, @NonNull AppCompatImageView present, @NonNull
      TextView tvCourseName) {
    this.rootView = rootView;
    this.absent = absent;
    this.color = color;
    this.present = present;
    this.tvCourseName = tvCourseName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardAttendanceItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardAttendanceItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the row layout parameters from the parent
    // without adding it; the caller's flag decides below whether it is added, and a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dashboard_attendance_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardAttendanceItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is absent, color, present, tvCourseName. If absent and tvCourseName are both
      // missing, id is R.id.absent at the break and that is the name reported.
      id = R.id.absent;
      AppCompatImageView absent = ViewBindings.findChildViewById(rootView, id);
      if (absent == null) {
        break missingId;
      }

      id = R.id.color;
      View color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.present;
      AppCompatImageView present = ViewBindings.findChildViewById(rootView, id);
      if (present == null) {
        break missingId;
      }

      id = R.id.tvCourseName;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the row's top element is
      // another type.
      return new DashboardAttendanceItemsBinding((LinearLayout) rootView, absent, color, present,
          tvCourseName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
