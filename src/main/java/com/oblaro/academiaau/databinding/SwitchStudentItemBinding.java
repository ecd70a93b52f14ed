/*
 * Binds a single row layout with one required text view and a LinearLayout root, exposing the
 * student name view as a typed field. inflate builds the row and passes it to bind. bind either
 * returns a complete binding or throws a NullPointerException naming tvStudentName.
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
 * Binding for switch_student_item, one row of a switch dialog list.
 */
public final class SwitchStudentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStudentName;

  private SwitchStudentItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchStudentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchStudentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for LayoutParams and attaches by hand when asked; attaching
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.switch_student_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchStudentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single required lookup, so a failure always reports tvStudentName.
      id = R.id.tvStudentName;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      // The row root must be a LinearLayout for this cast to succeed.
      return new SwitchStudentItemBinding((LinearLayout) rootView, tvStudentName);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
