/*
 * Binds activity_reset_password, a LinearLayout holding old, new and confirm password fields, a
 * submit button and a toolbar. Construction goes through inflate into bind. bind returns a binding
 * only after all five views have been found, and otherwise throws with the absent id's resource
 * name.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/**
 * Binding for activity_reset_password: the toolbar, the three password fields and the submit button.
 */
public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etOldPassword;

  @NonNull
  public final Toolbar groupToolbar;

  /**
   * The parameters follow the alphabetical order used by bind, not the old, new, confirm order of
   * the field names.
   */
  private ActivityResetPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit, @NonNull EditText etConfirmPassword, @NonNull EditText etNewPassword, @NonNull EditText etOldPassword, @NonNull Toolbar groupToolbar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.groupToolbar = groupToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be resolved against it. A null
    // parent with attachToParent false is allowed.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run alphabetically: btnSubmit, etConfirmPassword, etNewPassword, etOldPassword,
      // groupToolbar. If only etOldPassword and groupToolbar are absent, id ends as etOldPassword
      // and the message names it.
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etConfirmPassword;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.etOldPassword;
      EditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.groupToolbar;
      Toolbar groupToolbar = ViewBindings.findChildViewById(rootView, id);
      if (groupToolbar == null) {
        break missingId;
      }

      // All three password fields are bound as EditText. Nothing in the binding ties them together
      // or compares their contents.
      return new ActivityResetPasswordBinding((LinearLayout) rootView, btnSubmit, etConfirmPassword, etNewPassword, etOldPassword, groupToolbar);
    }
    // The message is built only after a break, when id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
