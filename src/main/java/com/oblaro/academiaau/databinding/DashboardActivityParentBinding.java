/*
 * Gives typed access to the views of the dashboard_activity_parent layout: a drawer layout,
 * navigation view, RecyclerView, shimmer container, app bar, swipe container, state view, and
 * several image, text and linear layouts. The inflate overloads inflate that layout and pass its
 * root to bind. bind looks up each view by id in a fixed order and hands them to the private
 * constructor. If a lookup fails, bind throws NullPointerException naming the first id that was
 * not found. All fields are final, so a binding describes only the tree it was created from.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cipolat.superstateview.SuperStateView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.oblaro.academiaau.R;
import com.oblaro.academiaau.widgets.CustomNavigationView;

public final class DashboardActivityParentBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind passes the same cast root view as linearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView ivAcademyLocation;

  /**
   * Never looked up by id: bind assigns the root view itself, so this equals getRoot().
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout ll1;

  /**
   * Looked up with R.id.nav_view; field names are the camel-case form of the ids, as with
   * shimmerViewContainer and subInfoLayout.
   */
  @NonNull
  public final CustomNavigationView navView;

  @NonNull
  public final RecyclerView rvModules;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final AppBarLayout subInfoLayout;

  @NonNull
  public final SuperStateView superStateView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvAcademyLocationName;

  @NonNull
  public final AppCompatImageView vaButton;

  /**
   * Private so only bind, after its null checks, can create instances.
   */
  private DashboardActivityParentBinding(@NonNull LinearLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView ivAcademyLocation,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout ll1,
      @NonNull CustomNavigationView navView, @NonNull RecyclerView rvModules,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull AppBarLayout subInfoLayout,
      @NonNull SuperStateView superStateView, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView tvAcademyLocationName, @NonNull AppCompatImageView vaButton) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.ivAcademyLocation = ivAcademyLocation;
    this.linearLayout = linearLayout;
    this.ll1 = ll1;
    this.navView = navView;
    this.rvModules = rvModules;
    this.shimmerViewContainer = shimmerViewContainer;
    this.subInfoLayout = subInfoLayout;
    this.superStateView = superStateView;
    this.swipeContainer = swipeContainer;
    this.tvAcademyLocationName = tvAcademyLocationName;
    this.vaButton = vaButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardActivityParentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment; the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardActivityParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so LayoutInflater can build matching layout params, and attaching
    // is left to addView below. A true attachToParent with a null parent cannot be honoured.
    View root = inflater.inflate(R.layout.dashboard_activity_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardActivityParentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The first null lookup breaks out with id holding that id, so the return is skipped and
    // control falls through to the throw.
    missingId: {
      id = R.id.drawerLayout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.ivAcademyLocation;
      ImageView ivAcademyLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivAcademyLocation == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout; any other type throws
      // ClassCastException here.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.nav_view;
      CustomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.rvModules;
      RecyclerView rvModules = ViewBindings.findChildViewById(rootView, id);
      if (rvModules == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.sub_info_layout;
      AppBarLayout subInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (subInfoLayout == null) {
        break missingId;
      }

      id = R.id.superStateView;
      SuperStateView superStateView = ViewBindings.findChildViewById(rootView, id);
      if (superStateView == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tvAcademyLocationName;
      TextView tvAcademyLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvAcademyLocationName == null) {
        break missingId;
      }

      id = R.id.vaButton;
      AppCompatImageView vaButton = ViewBindings.findChildViewById(rootView, id);
      if (vaButton == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null.
      return new DashboardActivityParentBinding((LinearLayout) rootView, drawerLayout,
          ivAcademyLocation, linearLayout, ll1, navView, rvModules, shimmerViewContainer,
          subInfoLayout, superStateView, swipeContainer, tvAcademyLocationName, vaButton);
    }
    // Example: with no view under R.id.sub_info_layout, id still holds that value and the message
    // ends with ":id/sub_info_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
