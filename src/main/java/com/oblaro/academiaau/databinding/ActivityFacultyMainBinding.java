/*
 * Wraps the inflated activity_faculty_main layout, whose root must be a LinearLayout, and exposes
 * its toolbar. inflate creates the view tree and hands it to bind. bind looks up the toolbar by id
 * and throws NullPointerException naming that id when the toolbar is absent.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/**
 * Binding for activity_faculty_main: the toolbar.
 */
public final class ActivityFacultyMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar groupToolbar;

  private ActivityFacultyMainBinding(@NonNull LinearLayout rootView, @NonNull Toolbar groupToolbar) {
    this.rootView = rootView;
    this.groupToolbar = groupToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFacultyMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFacultyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching. The parent only supplies
    // layout params here, and the explicit addView below does the attaching. Passing
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_faculty_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFacultyMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.groupToolbar;
      Toolbar groupToolbar = ViewBindings.findChildViewById(rootView, id);
      if (groupToolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityFacultyMainBinding((LinearLayout) rootView, groupToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
