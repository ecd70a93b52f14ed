/*
 * Binds the exam dashboard layout, rooted at a RelativeLayout, to thirteen typed child references:
 * a BarChart from the imported charting library, a card, an image, four layouts and six text
 * views. Construction runs one way only. inflate builds the tree and hands it to bind, and bind
 * resolves each child by id. If none is missing, bind passes all of them to the private
 * constructor, whose final fields the caller then reads.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.oblaro.academiaau.R;

public final class DashboardExamViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The layout must declare this exact chart class under R.id.barChartExam. bind assigns the found
   * view to a BarChart-typed local, and any other class fails there with ClassCastException.
   */
  @NonNull
  public final BarChart barChartExam;

  @NonNull
  public final CardView cardExam;

  @NonNull
  public final AppCompatImageView ivExamStudent;

  @NonNull
  public final LinearLayout llCgpaMarksheet;

  @NonNull
  public final LinearLayout llExam;

  @NonNull
  public final RelativeLayout llExamError;

  @NonNull
  public final LinearLayout llExamResult;

  @NonNull
  public final TextView tvCgpa;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvExam;

  @NonNull
  public final TextView tvExamView;

  @NonNull
  public final TextView tvMarkSheet;

  @NonNull
  public final TextView tvShowCgpa;

  /**
   * Reached only from bind after every lookup has succeeded, so no field can be null.
   */
  private DashboardExamViewBinding(@NonNull RelativeLayout rootView,
      @NonNull BarChart barChartExam, @NonNull CardView cardExam,
      @NonNull AppCompatImageView ivExamStudent, @NonNull LinearLayout llCgpaMarksheet,
      @NonNull LinearLayout llExam, @NonNull RelativeLayout llExamError,
      @NonNull LinearLayout llExamResult, @NonNull TextView tvCgpa, @NonNull TextView tvErrorMsg,
      @NonNull TextView tvExam, @NonNull TextView tvExamView, @NonNull TextView tvMarkSheet,
      @NonNull TextView tvShowCgpa) {
    this.rootView = rootView;
    this.barChartExam = barChartExam;
    this.cardExam = cardExam;
    this.ivExamStudent = ivExamStudent;
    this.llCgpaMarksheet = llCgpaMarksheet;
    this.llExam = llExam;
    this.llExamError = llExamError;
    this.llExamResult = llExamResult;
    this.tvCgpa = tvCgpa;
    this.tvErrorMsg = tvErrorMsg;
    this.tvExam = tvExam;
    this.tvExamView = tvExamView;
    this.tvMarkSheet = tvMarkSheet;
    this.tvShowCgpa = tvShowCgpa;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardExamViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false: the root is created detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardExamViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs the layout params. Attaching is done below by addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dashboard_exam_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardExamViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A miss at any step breaks to the naming and throwing code after this block; reaching the end
    // of the block returns the binding instead.
    missingId: {
      // The chart is checked first, so if it is absent none of the other twelve ids is looked up.
      id = R.id.barChartExam;
      BarChart barChartExam = ViewBindings.findChildViewById(rootView, id);
      if (barChartExam == null) {
        break missingId;
      }

      id = R.id.cardExam;
      CardView cardExam = ViewBindings.findChildViewById(rootView, id);
      if (cardExam == null) {
        break missingId;
      }

      id = R.id.ivExamStudent;
      AppCompatImageView ivExamStudent = ViewBindings.findChildViewById(rootView, id);
      if (ivExamStudent == null) {
        break missingId;
      }

      id = R.id.llCgpaMarksheet;
      LinearLayout llCgpaMarksheet = ViewBindings.findChildViewById(rootView, id);
      if (llCgpaMarksheet == null) {
        break missingId;
      }

      id = R.id.llExam;
      LinearLayout llExam = ViewBindings.findChildViewById(rootView, id);
      if (llExam == null) {
        break missingId;
      }

      // Typed as a RelativeLayout to match its field; a different class under this id would fail
      // at the assignment, not at the null check.
      id = R.id.llExamError;
      RelativeLayout llExamError = ViewBindings.findChildViewById(rootView, id);
      if (llExamError == null) {
        break missingId;
      }

      id = R.id.llExamResult;
      LinearLayout llExamResult = ViewBindings.findChildViewById(rootView, id);
      if (llExamResult == null) {
        break missingId;
      }

      id = R.id.tvCgpa;
      TextView tvCgpa = ViewBindings.findChildViewById(rootView, id);
      if (tvCgpa == null) {
        break missingId;
      }

      id = R.id.tvErrorMsg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tvExam;
      TextView tvExam = ViewBindings.findChildViewById(rootView, id);
      if (tvExam == null) {
        break missingId;
      }

      id = R.id.tvExamView;
      TextView tvExamView = ViewBindings.findChildViewById(rootView, id);
      if (tvExamView == null) {
        break missingId;
      }

      id = R.id.tvMarkSheet;
      TextView tvMarkSheet = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkSheet == null) {
        break missingId;
      }

      id = R.id.tvShowCgpa;
      TextView tvShowCgpa = ViewBindings.findChildViewById(rootView, id);
      if (tvShowCgpa == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout for this cast to pass, which is also the type
      // getRoot declares.
      return new DashboardExamViewBinding((RelativeLayout) rootView, barChartExam, cardExam,
          ivExamStudent, llCgpaMarksheet, llExam, llExamError, llExamResult, tvCgpa, tvErrorMsg,
          tvExam, tvExamView, tvMarkSheet, tvShowCgpa);
    }
    // If only tvShowCgpa, the thirteenth and last lookup, is absent, the twelve before it have all
    // succeeded. id then names tvShowCgpa, reported in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
