/*
 * Maps the attendance_details layout onto 54 typed child fields plus the root: two includes held
 * as their own bindings, 33 TextViews, eight ProgressBars, two ImageViews, four LinearLayouts,
 * four RelativeLayouts and one GridView. Either inflate method builds the tree and hands its root
 * to bind. bind finds every child by id in a fixed order and throws on the first one missing, so a
 * returned instance never has a null field. The counts, percentages and bars fall into sets by
 * suffix: set 1 covers Present and Absent only, and sets 2 and 3 add Other.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/** Binds attendance_details: a course's attendance, overall, this month or a filtered range, with the month calendar. */
public final class AttendanceDetailsBinding implements ViewBinding {
  /**
   * Root view. bind casts the view it receives to LinearLayout, so a layout with a root of another
   * type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The toolbar and module header are includes. bind finds each include's root by id and wraps it
   * in that include's own binding, so their inner views are reached through these objects rather
   * than through fields here.
   */
  @NonNull
  public final LayoutToolbarBinding includeTB;

  @NonNull
  public final LayoutModuleHeaderBinding includeHeader;

  /**
   * Label-style views come unsuffixed and with suffixes 1 and 2. There is no tvOther1, and the
   * TotalClasses labels exist only with suffixes 1 and 2.
   */
  @NonNull
  public final TextView tvPresent;

  @NonNull
  public final TextView tvPresent1;

  @NonNull
  public final TextView tvPresent2;

  @NonNull
  public final TextView tvAbsent;

  @NonNull
  public final TextView tvAbsent1;

  @NonNull
  public final TextView tvAbsent2;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvOther2;

  @NonNull
  public final TextView tvTotalClasses1;

  @NonNull
  public final TextView tvTotalClasses2;

  @NonNull
  public final TextView tvOverall;

  @NonNull
  public final TextView tvThisMonth;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvMonthRange;

  /**
   * First value set: total, present and absent counts, whose names carry no 1 suffix, plus present
   * and absent percentages and the bars pbPresent1 and pbAbsent1. Unlike sets 2 and 3, it has no
   * Other view.
   */
  @NonNull
  public final TextView tvTotalClassesValue;

  @NonNull
  public final TextView tvPresentValue;

  @NonNull
  public final TextView tvAbsentValue;

  @NonNull
  public final TextView tvPresentPercentage1;

  @NonNull
  public final TextView tvAbsentPercentage1;

  /**
   * Second set, suffix 2: adds Other to the count, the percentage and the bar, giving seven
   * TextViews and three ProgressBars.
   */
  @NonNull
  public final TextView tvTotalClassesValue2;

  @NonNull
  public final TextView tvPresentValue2;

  @NonNull
  public final TextView tvAbsentValue2;

  @NonNull
  public final TextView tvOtherValue2;

  @NonNull
  public final TextView tvPresentPercentage2;

  @NonNull
  public final TextView tvAbsentPercentage2;

  @NonNull
  public final TextView tvOtherPercentage2;

  /**
   * Third set, suffix 3: mirrors the second set field for field, including pbPresent3, pbAbsent3
   * and pbOther3.
   */
  @NonNull
  public final TextView tvTotalClassesValue3;

  @NonNull
  public final TextView tvPresentValue3;

  @NonNull
  public final TextView tvAbsentValue3;

  @NonNull
  public final TextView tvOtherValue3;

  @NonNull
  public final TextView tvPresentPercentage3;

  @NonNull
  public final TextView tvAbsentPercentage3;

  @NonNull
  public final TextView tvOtherPercentage3;

  /**
   * The bars are named to match the percentage TextViews above: two for set 1 and three each for
   * sets 2 and 3.
   */
  @NonNull
  public final ProgressBar pbPresent1;

  @NonNull
  public final ProgressBar pbAbsent1;

  @NonNull
  public final ProgressBar pbPresent2;

  @NonNull
  public final ProgressBar pbAbsent2;

  @NonNull
  public final ProgressBar pbOther2;

  @NonNull
  public final ProgressBar pbPresent3;

  @NonNull
  public final ProgressBar pbAbsent3;

  @NonNull
  public final ProgressBar pbOther3;

  /**
   * Next and Previous each exist as an ImageView and as a LinearLayout. Each of the four has its
   * own id, and bind requires all of them.
   */
  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final LinearLayout llPrevious;

  @NonNull
  public final LinearLayout llNext;

  /**
   * bind finds views regardless of visibility, so llDetails and llError must both be present in
   * the layout even if only one is shown at a time.
   */
  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final RelativeLayout rlAttendance;

  /**
   * bind sets no adapter on the grid, so it shows no cells until a caller supplies one.
   */
  @NonNull
  public final GridView gvCalendar;

  /**
   * Private and called only from bind. Thirty-three parameters are TextViews and eight are
   * ProgressBars, so swapping two arguments of the same type still compiles but binds the wrong
   * view. The argument order in bind must match this list exactly.
   */
  private AttendanceDetailsBinding(@NonNull LinearLayout rootView, @NonNull LayoutToolbarBinding includeTB, @NonNull LayoutModuleHeaderBinding includeHeader, @NonNull TextView tvPresent, @NonNull TextView tvPresent1, @NonNull TextView tvPresent2, @NonNull TextView tvAbsent, @NonNull TextView tvAbsent1, @NonNull TextView tvAbsent2, @NonNull TextView tvOther, @NonNull TextView tvOther2, @NonNull TextView tvTotalClasses1, @NonNull TextView tvTotalClasses2, @NonNull TextView tvOverall, @NonNull TextView tvThisMonth, @NonNull TextView tvMonth, @NonNull TextView tvMonthRange, @NonNull TextView tvTotalClassesValue, @NonNull TextView tvPresentValue, @NonNull TextView tvAbsentValue, @NonNull TextView tvPresentPercentage1, @NonNull TextView tvAbsentPercentage1, @NonNull TextView tvTotalClassesValue2, @NonNull TextView tvPresentValue2, @NonNull TextView tvAbsentValue2, @NonNull TextView tvOtherValue2, @NonNull TextView tvPresentPercentage2, @NonNull TextView tvAbsentPercentage2, @NonNull TextView tvOtherPercentage2, @NonNull TextView tvTotalClassesValue3, @NonNull TextView tvPresentValue3, @NonNull TextView tvAbsentValue3, @NonNull TextView tvOtherValue3, @NonNull TextView tvPresentPercentage3, @NonNull TextView tvAbsentPercentage3, @NonNull TextView tvOtherPercentage3, @NonNull ProgressBar pbPresent1, @NonNull ProgressBar pbAbsent1, @NonNull ProgressBar pbPresent2, @NonNull ProgressBar pbAbsent2, @NonNull ProgressBar pbOther2, @NonNull ProgressBar pbPresent3, @NonNull ProgressBar pbAbsent3, @NonNull ProgressBar pbOther3, @NonNull ImageView ivNext, @NonNull ImageView ivPrevious, @NonNull LinearLayout llPrevious, @NonNull LinearLayout llNext, @NonNull LinearLayout llDetails, @NonNull LinearLayout llError, @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2, @NonNull RelativeLayout rl3, @NonNull RelativeLayout rlAttendance, @NonNull GridView gvCalendar) {
    this.rootView = rootView;
    this.includeTB = includeTB;
    this.includeHeader = includeHeader;
    this.tvPresent = tvPresent;
    this.tvPresent1 = tvPresent1;
    this.tvPresent2 = tvPresent2;
    this.tvAbsent = tvAbsent;
    this.tvAbsent1 = tvAbsent1;
    this.tvAbsent2 = tvAbsent2;
    this.tvOther = tvOther;
    this.tvOther2 = tvOther2;
    this.tvTotalClasses1 = tvTotalClasses1;
    this.tvTotalClasses2 = tvTotalClasses2;
    this.tvOverall = tvOverall;
    this.tvThisMonth = tvThisMonth;
    this.tvMonth = tvMonth;
    this.tvMonthRange = tvMonthRange;
    this.tvTotalClassesValue = tvTotalClassesValue;
    this.tvPresentValue = tvPresentValue;
    this.tvAbsentValue = tvAbsentValue;
    this.tvPresentPercentage1 = tvPresentPercentage1;
    this.tvAbsentPercentage1 = tvAbsentPercentage1;
    this.tvTotalClassesValue2 = tvTotalClassesValue2;
    this.tvPresentValue2 = tvPresentValue2;
    this.tvAbsentValue2 = tvAbsentValue2;
    this.tvOtherValue2 = tvOtherValue2;
    this.tvPresentPercentage2 = tvPresentPercentage2;
    this.tvAbsentPercentage2 = tvAbsentPercentage2;
    this.tvOtherPercentage2 = tvOtherPercentage2;
    this.tvTotalClassesValue3 = tvTotalClassesValue3;
    this.tvPresentValue3 = tvPresentValue3;
    this.tvAbsentValue3 = tvAbsentValue3;
    this.tvOtherValue3 = tvOtherValue3;
    this.tvPresentPercentage3 = tvPresentPercentage3;
    this.tvAbsentPercentage3 = tvAbsentPercentage3;
    this.tvOtherPercentage3 = tvOtherPercentage3;
    this.pbPresent1 = pbPresent1;
    this.pbAbsent1 = pbAbsent1;
    this.pbPresent2 = pbPresent2;
    this.pbAbsent2 = pbAbsent2;
    this.pbOther2 = pbOther2;
    this.pbPresent3 = pbPresent3;
    this.pbAbsent3 = pbAbsent3;
    this.pbOther3 = pbOther3;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.llPrevious = llPrevious;
    this.llNext = llNext;
    this.llDetails = llDetails;
    this.llError = llError;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.rlAttendance = rlAttendance;
    this.gvCalendar = gvCalendar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container. Use the
    // three-argument form to get params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns this layout's root, which is what bind
    // expects. When attachToParent is true, the root is added afterwards, and a null parent then
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.attendance_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: every lookup first sets id, so a break leaves id naming the missing view and
    // jumps past the constructor call to the error path. Lookups run in field order, so when
    // several views are absent, only the first is reported.
    missingId: {
      id = R.id.includeTB;
      View includeTB = ViewBindings.findChildViewById(rootView, id);
      if (includeTB == null) {
        break missingId;
      }
      // The toolbar binding is built here, before later ids are checked, so
      // LayoutToolbarBinding.bind runs even if a later view turns out to be missing.
      LayoutToolbarBinding binding_includeTB = LayoutToolbarBinding.bind(includeTB);

      id = R.id.includeHeader;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      // The header include follows the same pattern: its root is found by id, then wrapped by the
      // header's own binding class.
      LayoutModuleHeaderBinding binding_includeHeader = LayoutModuleHeaderBinding.bind(includeHeader);

      // From here, each step looks up one view under the type of its field. The generic result is
      // assigned to that type, so a view of another type under this id fails with
      // ClassCastException rather than a null check.
      id = R.id.tvPresent;
      TextView tvPresent = ViewBindings.findChildViewById(rootView, id);
      if (tvPresent == null) {
        break missingId;
      }

      id = R.id.tvPresent1;
      TextView tvPresent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPresent1 == null) {
        break missingId;
      }

      id = R.id.tvPresent2;
      TextView tvPresent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPresent2 == null) {
        break missingId;
      }

      id = R.id.tvAbsent;
      TextView tvAbsent = ViewBindings.findChildViewById(rootView, id);
      if (tvAbsent == null) {
        break missingId;
      }

      id = R.id.tvAbsent1;
      TextView tvAbsent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAbsent1 == null) {
        break missingId;
      }

      id = R.id.tvAbsent2;
      TextView tvAbsent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAbsent2 == null) {
        break missingId;
      }

      id = R.id.tvOther;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tvOther2;
      TextView tvOther2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOther2 == null) {
        break missingId;
      }

      id = R.id.tvTotalClasses1;
      TextView tvTotalClasses1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalClasses1 == null) {
        break missingId;
      }

      id = R.id.tvTotalClasses2;
      TextView tvTotalClasses2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalClasses2 == null) {
        break missingId;
      }

      id = R.id.tvOverall;
      TextView tvOverall = ViewBindings.findChildViewById(rootView, id);
      if (tvOverall == null) {
        break missingId;
      }

      id = R.id.tvThisMonth;
      TextView tvThisMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvThisMonth == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvMonthRange;
      TextView tvMonthRange = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthRange == null) {
        break missingId;
      }

      id = R.id.tvTotalClassesValue;
      TextView tvTotalClassesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalClassesValue == null) {
        break missingId;
      }

      id = R.id.tvPresentValue;
      TextView tvPresentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPresentValue == null) {
        break missingId;
      }

      id = R.id.tvAbsentValue;
      TextView tvAbsentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAbsentValue == null) {
        break missingId;
      }

      id = R.id.tvPresentPercentage1;
      TextView tvPresentPercentage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPresentPercentage1 == null) {
        break missingId;
      }

      id = R.id.tvAbsentPercentage1;
      TextView tvAbsentPercentage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAbsentPercentage1 == null) {
        break missingId;
      }

      id = R.id.tvTotalClassesValue2;
      TextView tvTotalClassesValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalClassesValue2 == null) {
        break missingId;
      }

      id = R.id.tvPresentValue2;
      TextView tvPresentValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPresentValue2 == null) {
        break missingId;
      }

      id = R.id.tvAbsentValue2;
      TextView tvAbsentValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAbsentValue2 == null) {
        break missingId;
      }

      id = R.id.tvOtherValue2;
      TextView tvOtherValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherValue2 == null) {
        break missingId;
      }

      id = R.id.tvPresentPercentage2;
      TextView tvPresentPercentage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPresentPercentage2 == null) {
        break missingId;
      }

      id = R.id.tvAbsentPercentage2;
      TextView tvAbsentPercentage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAbsentPercentage2 == null) {
        break missingId;
      }

      id = R.id.tvOtherPercentage2;
      TextView tvOtherPercentage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPercentage2 == null) {
        break missingId;
      }

      id = R.id.tvTotalClassesValue3;
      TextView tvTotalClassesValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalClassesValue3 == null) {
        break missingId;
      }

      id = R.id.tvPresentValue3;
      TextView tvPresentValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPresentValue3 == null) {
        break missingId;
      }

      id = R.id.tvAbsentValue3;
      TextView tvAbsentValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAbsentValue3 == null) {
        break missingId;
      }

      id = R.id.tvOtherValue3;
      TextView tvOtherValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherValue3 == null) {
        break missingId;
      }

      id = R.id.tvPresentPercentage3;
      TextView tvPresentPercentage3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPresentPercentage3 == null) {
        break missingId;
      }

      id = R.id.tvAbsentPercentage3;
      TextView tvAbsentPercentage3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAbsentPercentage3 == null) {
        break missingId;
      }

      id = R.id.tvOtherPercentage3;
      TextView tvOtherPercentage3 = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPercentage3 == null) {
        break missingId;
      }

      // A missing bar is still reported even after all 33 TextViews were found, since each check
      // depends only on its own id.
      id = R.id.pbPresent1;
      ProgressBar pbPresent1 = ViewBindings.findChildViewById(rootView, id);
      if (pbPresent1 == null) {
        break missingId;
      }

      id = R.id.pbAbsent1;
      ProgressBar pbAbsent1 = ViewBindings.findChildViewById(rootView, id);
      if (pbAbsent1 == null) {
        break missingId;
      }

      id = R.id.pbPresent2;
      ProgressBar pbPresent2 = ViewBindings.findChildViewById(rootView, id);
      if (pbPresent2 == null) {
        break missingId;
      }

      id = R.id.pbAbsent2;
      ProgressBar pbAbsent2 = ViewBindings.findChildViewById(rootView, id);
      if (pbAbsent2 == null) {
        break missingId;
      }

      id = R.id.pbOther2;
      ProgressBar pbOther2 = ViewBindings.findChildViewById(rootView, id);
      if (pbOther2 == null) {
        break missingId;
      }

      id = R.id.pbPresent3;
      ProgressBar pbPresent3 = ViewBindings.findChildViewById(rootView, id);
      if (pbPresent3 == null) {
        break missingId;
      }

      id = R.id.pbAbsent3;
      ProgressBar pbAbsent3 = ViewBindings.findChildViewById(rootView, id);
      if (pbAbsent3 == null) {
        break missingId;
      }

      id = R.id.pbOther3;
      ProgressBar pbOther3 = ViewBindings.findChildViewById(rootView, id);
      if (pbOther3 == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPrevious;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.llPrevious;
      LinearLayout llPrevious = ViewBindings.findChildViewById(rootView, id);
      if (llPrevious == null) {
        break missingId;
      }

      id = R.id.llNext;
      LinearLayout llNext = ViewBindings.findChildViewById(rootView, id);
      if (llNext == null) {
        break missingId;
      }

      id = R.id.llDetails;
      LinearLayout llDetails = ViewBindings.findChildViewById(rootView, id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.llError;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rl3;
      RelativeLayout rl3 = ViewBindings.findChildViewById(rootView, id);
      if (rl3 == null) {
        break missingId;
      }

      id = R.id.rlAttendance;
      RelativeLayout rlAttendance = ViewBindings.findChildViewById(rootView, id);
      if (rlAttendance == null) {
        break missingId;
      }

      // Last required view. Reaching the return below means all 54 lookups succeeded.
      id = R.id.gvCalendar;
      GridView gvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (gvCalendar == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every child is found, so a missing id is reported
      // first, and a wrong root type surfaces only when all children exist.
      return new AttendanceDetailsBinding((LinearLayout) rootView, binding_includeTB, binding_includeHeader, tvPresent, tvPresent1, tvPresent2, tvAbsent, tvAbsent1, tvAbsent2, tvOther, tvOther2, tvTotalClasses1, tvTotalClasses2, tvOverall, tvThisMonth, tvMonth, tvMonthRange, tvTotalClassesValue, tvPresentValue, tvAbsentValue, tvPresentPercentage1, tvAbsentPercentage1, tvTotalClassesValue2, tvPresentValue2, tvAbsentValue2, tvOtherValue2, tvPresentPercentage2, tvAbsentPercentage2, tvOtherPercentage2, tvTotalClassesValue3, tvPresentValue3, tvAbsentValue3, tvOtherValue3, tvPresentPercentage3, tvAbsentPercentage3, tvOtherPercentage3, pbPresent1, pbAbsent1, pbPresent2, pbAbsent2, pbOther2, pbPresent3, pbAbsent3, pbOther3, ivNext, ivPrevious, llPrevious, llNext, llDetails, llError, rl1, rl2, rl3, rlAttendance, gvCalendar);
    }
    // Example: if only gvCalendar is absent, every earlier check passes, and id here is
    // R.id.gvCalendar. The message is then the fixed prefix followed by a name of the form
    // package:id/gvCalendar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
