/*
 * Keeps references to the four text views of a mycourses_item card under a CardView root.
 * Instances come only from bind, called directly or through inflate, and exist only when all four
 * views are present; otherwise bind throws naming the absent id.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/**
 * Binds mycourses_item: a course row of my courses.
 */
public final class MycoursesItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvCourseCode;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCredits;

  @NonNull
  public final TextView tvFaculty;

  private MycoursesItemBinding(@NonNull CardView rootView, @NonNull TextView tvCourseCode, @NonNull TextView tvCourseName, @NonNull TextView tvCredits, @NonNull TextView tvFaculty) {
    this.rootView = rootView;
    this.tvCourseCode = tvCourseCode;
    this.tvCourseName = tvCourseName;
    this.tvCredits = tvCredits;
    this.tvFaculty = tvFaculty;
  }

  /**
   * getRoot is typed as CardView, so card methods such as setCardElevation need no cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MycoursesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MycoursesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. With a parent, the root still gets LayoutParams from the XML, and
    // addView below attaches it only if asked, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.mycourses_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MycoursesItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block leaves id set to the first missing view in the order tvCourseCode,
    // tvCourseName, tvCredits, tvFaculty, and the message below reports it.
    missingId: {
      id = R.id.tvCourseCode;
      TextView tvCourseCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseCode == null) {
        break missingId;
      }

      id = R.id.tvCourseName;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tvCredits;
      TextView tvCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvCredits == null) {
        break missingId;
      }

      id = R.id.tvFaculty;
      TextView tvFaculty = ViewBindings.findChildViewById(rootView, id);
      if (tvFaculty == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new MycoursesItemBinding((CardView) rootView, tvCourseCode, tvCourseName, tvCredits, tvFaculty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
