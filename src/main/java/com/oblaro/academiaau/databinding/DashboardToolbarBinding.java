/*
 * Binds the dashboard toolbar layout, exposing six required descendant views alongside the root
 * LinearLayout; one of them is the project's ProfileCircularImage widget. Both inflate overloads
 * inflate without attaching, optionally add the root to the parent, then call bind. bind looks the
 * ids up in declaration order and builds the object through the private constructor only when all
 * were found, otherwise throwing NullPointerException for the first missing id.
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
import com.oblaro.academiaau.widgets.ProfileCircularImage;

/**
 * Binds dashboard_toolbar: menu button, greeting, location, student picture and the unread badge.
 */
public final class DashboardToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final ProfileCircularImage ivStudent;

  @NonNull
  public final LinearLayout llNotification;

  @NonNull
  public final TextView tvAcademyLocation;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvUnreadCount;

  /**
   * Only bind invokes this, with values it has already null-checked. Three of the parameters are
   * TextViews in positional order, so swapping arguments compiles but swaps fields.
   */
  private DashboardToolbarBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView
      ivMenu, @NonNull ProfileCircularImage ivStudent, @NonNull LinearLayout llNotification,
      @NonNull TextView tvAcademyLocation, @NonNull TextView tvStudentName, @NonNull TextView
      tvUnreadCount) {
    this.rootView = rootView;
    this.ivMenu = ivMenu;
    this.ivStudent = ivStudent;
    this.llNotification = llNotification;
    this.tvAcademyLocation = tvAcademyLocation;
    this.tvStudentName = tvStudentName;
    this.tvUnreadCount = tvUnreadCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return this layout's root, not the
    // parent, and lets parent serve only for layout parameters.
    View root = inflater.inflate(R.layout.dashboard_toolbar, parent, false);
    // When this is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the lookup in progress so the error path can name it. If ivStudent is the first
      // absent view, the message names R.id.ivStudent even if later ids are missing too.
      id = R.id.ivMenu;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivStudent;
      // The generic result is checked against ProfileCircularImage on assignment, so a view of
      // another class with this id throws ClassCastException here.
      ProfileCircularImage ivStudent = ViewBindings.findChildViewById(rootView, id);
      if (ivStudent == null) {
        break missingId;
      }

      id = R.id.llNotification;
      LinearLayout llNotification = ViewBindings.findChildViewById(rootView, id);
      if (llNotification == null) {
        break missingId;
      }

      id = R.id.tvAcademyLocation;
      TextView tvAcademyLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvAcademyLocation == null) {
        break missingId;
      }

      id = R.id.tvStudentName;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      id = R.id.tvUnreadCount;
      TextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      return new DashboardToolbarBinding((LinearLayout) rootView, ivMenu, ivStudent, llNotification,
          tvAcademyLocation, tvStudentName, tvUnreadCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
