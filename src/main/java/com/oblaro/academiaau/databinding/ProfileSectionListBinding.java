/*
 * Gives typed access to the views of the profile_section_list layout. Both inflate overloads end
 * in bind, which looks up the toolbar include, the list and the empty-text view in that order, and
 * builds an instance only when all three are present. The first absent view stops the search and
 * raises a NullPointerException that names its id. The root must be a LinearLayout, and getRoot
 * returns it for the caller to attach or show.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/**
 * Binds profile_section_list, a titled list of label and value rows with its empty text.
 */
public final class ProfileSectionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a View: bind passes the found include root to LayoutToolbarBinding.bind
   * and keeps the result.
   */
  @NonNull
  public final LayoutToolbarBinding includeTB;

  @NonNull
  public final ListView lvRecords;

  @NonNull
  public final TextView tvEmpty;

  private ProfileSectionListBinding(@NonNull LinearLayout rootView, @NonNull LayoutToolbarBinding includeTB, @NonNull ListView lvRecords, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.includeTB = includeTB;
    this.lvRecords = lvRecords;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSectionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies
    // layout params; attaching then happens by hand, so attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.profile_section_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSectionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includeTB;
      View includeTB = ViewBindings.findChildViewById(rootView, id);
      if (includeTB == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_includeTB = LayoutToolbarBinding.bind(includeTB);

      id = R.id.lvRecords;
      ListView lvRecords = ViewBindings.findChildViewById(rootView, id);
      if (lvRecords == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new ProfileSectionListBinding((LinearLayout) rootView, binding_includeTB, lvRecords, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
