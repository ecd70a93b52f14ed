/*
 * Holds typed references to the drive_folder_tabs layout: the included toolbar wrapped in its own
 * binding, plus the tab strip and the pager. inflate creates the tree and bind checks the three
 * ids in a fixed order, so a caller gets either every reference or an exception naming the first
 * one missing.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.oblaro.academiaau.R;

/** Binds drive_folder_tabs: one drive folder's media, documents and links tabs. */
public final class DriveFolderTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutToolbarBinding includeTB;

  /**
   * Kept separate from viewPager; the binding does not link the two, so callers connect the tab
   * strip to the pager themselves.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private DriveFolderTabsBinding(@NonNull LinearLayout rootView, @NonNull LayoutToolbarBinding includeTB, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.includeTB = includeTB;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriveFolderTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriveFolderTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drive_folder_tabs, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriveFolderTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includeTB;
      View includeTB = ViewBindings.findChildViewById(rootView, id);
      if (includeTB == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_includeTB = LayoutToolbarBinding.bind(includeTB);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Checked last: if both tabLayout and viewPager are missing, the message names tabLayout,
      // because id already held that value when the first break ran.
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new DriveFolderTabsBinding((LinearLayout) rootView, binding_includeTB, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
