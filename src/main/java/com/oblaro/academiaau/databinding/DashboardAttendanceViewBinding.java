/*
 * Wraps the attendance card layout with typed references to nine required descendants, among them
 * an MPAndroidChart PieChart, a RecyclerView and a ZiresSwitchSegmentedControl, plus the root
 * LinearLayout. inflate builds the tree and passes the inflated root to bind. bind finds each id
 * in turn and constructs the binding only when all nine were found. The first missing id aborts
 * with NullPointerException, and the binding holds no state beyond these final references.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.oblaro.academiaau.R;
import com.zires.switchsegmentedcontrol.ZiresSwitchSegmentedControl;

/** dashboard_attendance_view: attendance card with lecture list, day switch and pie chart. */
public final class DashboardAttendanceViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardAttendance;

  @NonNull
  public final LinearLayout llAttendance2;

  @NonNull
  public final RelativeLayout llAttendanceError;

  @NonNull
  public final LinearLayout llPieChart;

  @NonNull
  public final PieChart pieChartAttendance;

  @NonNull
  public final RecyclerView rvAttendance;

  @NonNull
  public final ZiresSwitchSegmentedControl switchAttendance;

  @NonNull
  public final TextView tvAttendanceError;

  @NonNull
  public final TextView tvAttendanceView;

  /**
   * Private and reached only from bind, after every lookup succeeded. There are ten positional
   * parameters, three of them LinearLayouts and two TextViews, so changing their order here or in
   * bind's call compiles yet cross-wires fields.
   */
  private DashboardAttendanceViewBinding(@NonNull LinearLayout rootView, @NonNull CardView
      cardAttendance, @NonNull LinearLayout llAttendance2, @NonNull RelativeLayout
      llAttendanceError, @NonNull LinearLayout llPieChart, @NonNull PieChart pieChartAttendance,
      @NonNull RecyclerView rvAttendance, @NonNull ZiresSwitchSegmentedControl switchAttendance,
      @NonNull TextView tvAttendanceError, @NonNull TextView tvAttendanceView) {
    this.rootView = rootView;
    this.cardAttendance = cardAttendance;
    this.llAttendance2 = llAttendance2;
    this.llAttendanceError = llAttendanceError;
    this.llPieChart = llPieChart;
    this.pieChartAttendance = pieChartAttendance;
    this.rvAttendance = rvAttendance;
    this.switchAttendance = switchAttendance;
    this.tvAttendanceError = tvAttendanceError;
    this.tvAttendanceView = tvAttendanceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardAttendanceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardAttendanceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root, not the parent. parent
    // only contributes layout parameters, and it must be non-null if attachToParent is true
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.dashboard_attendance_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardAttendanceViewBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and lands on the error path with id set to
    // the last id tried, which is the one that failed.
    missingId: {
      id = R.id.cardAttendance;
      CardView cardAttendance = ViewBindings.findChildViewById(rootView, id);
      if (cardAttendance == null) {
        break missingId;
      }

      id = R.id.llAttendance2;
      LinearLayout llAttendance2 = ViewBindings.findChildViewById(rootView, id);
      if (llAttendance2 == null) {
        break missingId;
      }

      id = R.id.llAttendanceError;
      RelativeLayout llAttendanceError = ViewBindings.findChildViewById(rootView, id);
      if (llAttendanceError == null) {
        break missingId;
      }

      id = R.id.llPieChart;
      LinearLayout llPieChart = ViewBindings.findChildViewById(rootView, id);
      if (llPieChart == null) {
        break missingId;
      }

      id = R.id.pieChartAttendance;
      // The generic lookup result is cast to PieChart on assignment. A view with this id but of
      // another class therefore throws ClassCastException here instead of reaching the
      // missing-view message.
      PieChart pieChartAttendance = ViewBindings.findChildViewById(rootView, id);
      if (pieChartAttendance == null) {
        break missingId;
      }

      id = R.id.rvAttendance;
      RecyclerView rvAttendance = ViewBindings.findChildViewById(rootView, id);
      if (rvAttendance == null) {
        break missingId;
      }

      id = R.id.switchAttendance;
      ZiresSwitchSegmentedControl switchAttendance = ViewBindings.findChildViewById(rootView, id);
      if (switchAttendance == null) {
        break missingId;
      }

      id = R.id.tvAttendanceError;
      TextView tvAttendanceError = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceError == null) {
        break missingId;
      }

      id = R.id.tvAttendanceView;
      TextView tvAttendanceView = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendanceView == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the cast requires the layout's top
      // element to be a LinearLayout.
      return new DashboardAttendanceViewBinding((LinearLayout) rootView, cardAttendance,
          llAttendance2, llAttendanceError, llPieChart, pieChartAttendance, rvAttendance,
          switchAttendance, tvAttendanceError, tvAttendanceView);
    }
    // Example: a layout without rvAttendance passes the first five lookups and breaks with id set
    // to R.id.rvAttendance. The message then carries that resource's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
