/*
 * Gives typed access to the fees_make_payment_tabs layout: the toolbar include, the llTabs row, a
 * TabLayout and a CustomViewPager. Inflation goes through bind, which checks the four children in
 * declared order and throws naming the first absent id. Otherwise it passes them, with the root
 * cast to LinearLayout, to the private constructor.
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

import com.google.android.material.tabs.TabLayout;
import com.oblaro.academiaau.R;
import com.oblaro.academiaau.widgets.CustomViewPager;

/** Binds fees_make_payment_tabs: toolbar, the tab bar (llTabs wraps tabLayout) and the pager of the two payment pages. */
public final class FeesMakePaymentTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutToolbarBinding includeTB;

  @NonNull
  public final LinearLayout llTabs;

  /**
   * This class only stores tabLayout and viewPager; it sets up no link between them.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomViewPager viewPager;

  private FeesMakePaymentTabsBinding(@NonNull LinearLayout rootView, @NonNull LayoutToolbarBinding includeTB, @NonNull LinearLayout llTabs, @NonNull TabLayout tabLayout, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.includeTB = includeTB;
    this.llTabs = llTabs;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeesMakePaymentTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeesMakePaymentTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching is left to the
    // addView below, and a null parent with attachToParent true would throw there.
    View root = inflater.inflate(R.layout.fees_make_payment_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeesMakePaymentTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includeTB;
      View includeTB = ViewBindings.findChildViewById(rootView, id);
      if (includeTB == null) {
        break missingId;
      }
      // The toolbar is wrapped before the remaining lookups, so a LayoutToolbarBinding is built
      // even when a later check then fails.
      LayoutToolbarBinding binding_includeTB = LayoutToolbarBinding.bind(includeTB);

      id = R.id.llTabs;
      LinearLayout llTabs = ViewBindings.findChildViewById(rootView, id);
      if (llTabs == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FeesMakePaymentTabsBinding((LinearLayout) rootView, binding_includeTB, llTabs, tabLayout, viewPager);
    }
    // id still holds the value set just before the failed lookup; for example, a missing viewPager
    // leaves id equal to R.id.viewPager after three successful checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
