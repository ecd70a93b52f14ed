/*
 * Gives typed access to the three required views of dashboard_module_item under its LinearLayout
 * root, created either by inflating the layout or by bind over an existing tree. bind returns a
 * binding only when all three are found and otherwise throws NullPointerException naming the
 * missing id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/**
 * Binding for dashboard_module_item, one module tile of the dashboard grid.
 */
public final class DashboardModuleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivModuleIcon;

  @NonNull
  public final CardView moduleCard;

  @NonNull
  public final TextView tvModuleName;

  private DashboardModuleItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivModuleIcon, @NonNull CardView moduleCard,
      @NonNull TextView tvModuleName) {
    this.rootView = rootView;
    this.ivModuleIcon = ivModuleIcon;
    this.moduleCard = moduleCard;
    this.tvModuleName = tvModuleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardModuleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout parameters are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardModuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the inflated root that bind expects. Attaching,
    // when asked, is done next and needs a non-null parent.
    View root = inflater.inflate(R.layout.dashboard_module_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardModuleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order ivModuleIcon, moduleCard, tvModuleName decides the reported id: if moduleCard
      // and tvModuleName are both missing, the message names moduleCard.
      id = R.id.ivModuleIcon;
      AppCompatImageView ivModuleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivModuleIcon == null) {
        break missingId;
      }

      id = R.id.moduleCard;
      CardView moduleCard = ViewBindings.findChildViewById(rootView, id);
      if (moduleCard == null) {
        break missingId;
      }

      id = R.id.tvModuleName;
      TextView tvModuleName = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new DashboardModuleItemBinding((LinearLayout) rootView, ivModuleIcon, moduleCard,
          tvModuleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
