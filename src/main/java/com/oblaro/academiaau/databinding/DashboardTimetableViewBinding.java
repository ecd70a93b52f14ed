/*
 * Inflates the dashboard_timetable_view layout and binds fifteen of its descendant views, among
 * them a ListView, and its LinearLayout root to final fields. Both inflate overloads end in bind,
 * the only route to the private constructor, so a binding exists only when all fifteen lookups
 * found a view. bind tries the ids in a fixed order and throws on the first one missing, naming
 * it. No adapter or text is set here; the views are returned as the layout left them.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

public final class DashboardTimetableViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and assigned once from a non-null lookup, so none is null after
   * construction.
   */
  @NonNull
  public final CardView cardTimetable;

  @NonNull
  public final AppCompatImageView ivTimetableStudent;

  @NonNull
  public final LinearLayout llLectureList;

  @NonNull
  public final LinearLayout llLectures;

  @NonNull
  public final LinearLayout llTimetable1;

  @NonNull
  public final RelativeLayout llTimetableError;

  /**
   * Only located here; bind attaches no adapter, so the list shows nothing until a caller gives it
   * one.
   */
  @NonNull
  public final ListView lvTimetable;

  /**
   * The lookup is limited to this binding's own root, so the same id used in other layouts does
   * not clash with it.
   */
  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvFacultyName;

  @NonNull
  public final TextView tvLectureLeft;

  @NonNull
  public final TextView tvLectureNameCode;

  @NonNull
  public final TextView tvNextLectures;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimetable;

  @NonNull
  public final TextView tvTimetableView;

  /**
   * Private; reached only from bind after every lookup has succeeded.
   */
  private DashboardTimetableViewBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardTimetable, @NonNull AppCompatImageView ivTimetableStudent,
      @NonNull LinearLayout llLectureList, @NonNull LinearLayout llLectures,
      @NonNull LinearLayout llTimetable1, @NonNull RelativeLayout llTimetableError,
      @NonNull ListView lvTimetable, @NonNull TextView tvErrorMsg, @NonNull TextView tvFacultyName,
      @NonNull TextView tvLectureLeft, @NonNull TextView tvLectureNameCode,
      @NonNull TextView tvNextLectures, @NonNull TextView tvTime, @NonNull TextView tvTimetable,
      @NonNull TextView tvTimetableView) {
    this.rootView = rootView;
    this.cardTimetable = cardTimetable;
    this.ivTimetableStudent = ivTimetableStudent;
    this.llLectureList = llLectureList;
    this.llLectures = llLectures;
    this.llTimetable1 = llTimetable1;
    this.llTimetableError = llTimetableError;
    this.lvTimetable = lvTimetable;
    this.tvErrorMsg = tvErrorMsg;
    this.tvFacultyName = tvFacultyName;
    this.tvLectureLeft = tvLectureLeft;
    this.tvLectureNameCode = tvLectureNameCode;
    this.tvNextLectures = tvNextLectures;
    this.tvTime = tvTime;
    this.tvTimetable = tvTimetable;
    this.tvTimetableView = tvTimetableView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the root gets no parent-derived LayoutParams.
   */
  @NonNull
  public static DashboardTimetableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardTimetableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left off so the inflater returns the layout root, not the parent, which is what
    // bind must search; the parent still yields the root's LayoutParams.
    View root = inflater.inflate(R.layout.dashboard_timetable_view, parent, false);
    // Attaching is done by addView afterwards, so passing true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardTimetableViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks to the throw after this block with id still set to the failed id;
    // later lookups are skipped, so only the first gap is reported.
    missingId: {
      id = R.id.cardTimetable;
      CardView cardTimetable = ViewBindings.findChildViewById(rootView, id);
      if (cardTimetable == null) {
        break missingId;
      }

      id = R.id.ivTimetableStudent;
      AppCompatImageView ivTimetableStudent = ViewBindings.findChildViewById(rootView, id);
      if (ivTimetableStudent == null) {
        break missingId;
      }

      id = R.id.llLectureList;
      LinearLayout llLectureList = ViewBindings.findChildViewById(rootView, id);
      if (llLectureList == null) {
        break missingId;
      }

      id = R.id.llLectures;
      LinearLayout llLectures = ViewBindings.findChildViewById(rootView, id);
      if (llLectures == null) {
        break missingId;
      }

      id = R.id.llTimetable1;
      LinearLayout llTimetable1 = ViewBindings.findChildViewById(rootView, id);
      if (llTimetable1 == null) {
        break missingId;
      }

      id = R.id.llTimetableError;
      RelativeLayout llTimetableError = ViewBindings.findChildViewById(rootView, id);
      if (llTimetableError == null) {
        break missingId;
      }

      id = R.id.lvTimetable;
      ListView lvTimetable = ViewBindings.findChildViewById(rootView, id);
      if (lvTimetable == null) {
        break missingId;
      }

      id = R.id.tvErrorMsg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tvFacultyName;
      TextView tvFacultyName = ViewBindings.findChildViewById(rootView, id);
      if (tvFacultyName == null) {
        break missingId;
      }

      id = R.id.tvLectureLeft;
      TextView tvLectureLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLectureLeft == null) {
        break missingId;
      }

      id = R.id.tvLectureNameCode;
      TextView tvLectureNameCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLectureNameCode == null) {
        break missingId;
      }

      id = R.id.tvNextLectures;
      TextView tvNextLectures = ViewBindings.findChildViewById(rootView, id);
      if (tvNextLectures == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimetable;
      TextView tvTimetable = ViewBindings.findChildViewById(rootView, id);
      if (tvTimetable == null) {
        break missingId;
      }

      id = R.id.tvTimetableView;
      TextView tvTimetableView = ViewBindings.findChildViewById(rootView, id);
      if (tvTimetableView == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new DashboardTimetableViewBinding((LinearLayout) rootView, cardTimetable,
          ivTimetableStudent, llLectureList, llLectures, llTimetable1, llTimetableError,
          lvTimetable, tvErrorMsg, tvFacultyName, tvLectureLeft, tvLectureNameCode, tvNextLectures,
          tvTime, tvTimetable, tvTimetableView);
    }
    // Only reached by a break; for example, with no tvLectureLeft view, id is R.id.tvLectureLeft
    // and the message ends in a name of the form package:id/tvLectureLeft.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
