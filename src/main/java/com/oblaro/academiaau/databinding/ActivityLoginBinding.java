/*
 * Binds activity_login, whose root is a ScrollView, to nine child views. These are two credential
 * fields, the login and Google buttons, a TextView used as the forgot-password control, the
 * password visibility image and three version texts. inflate builds the tree, and bind checks
 * every id in turn. A caller therefore either gets all nine views non-null or an exception naming
 * the first absent id.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/**
 * Binding for activity_login: the credential fields, the login, forgot-password and Google
 * buttons, the password toggle and the three version texts.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * This field is typed as a TextView although it is named like a button. Swapping it for a Button
   * in the layout would still bind, because Button extends TextView.
   */
  @NonNull
  public final TextView btnForgotPassword;

  @NonNull
  public final Button btnGoogle;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView ivHideShowPassword;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvInstanceURL;

  @NonNull
  public final TextView tvInstanceVersion;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument.
   */
  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull TextView btnForgotPassword,
      @NonNull Button btnGoogle, @NonNull Button btnLogin, @NonNull EditText etPassword,
      @NonNull EditText etUsername, @NonNull ImageView ivHideShowPassword,
      @NonNull TextView tvAppVersion, @NonNull TextView tvInstanceURL,
      @NonNull TextView tvInstanceVersion) {
    this.rootView = rootView;
    this.btnForgotPassword = btnForgotPassword;
    this.btnGoogle = btnGoogle;
    this.btnLogin = btnLogin;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.ivHideShowPassword = ivHideShowPassword;
    this.tvAppVersion = tvAppVersion;
    this.tvInstanceURL = tvInstanceURL;
    this.tvInstanceVersion = tvInstanceVersion;
  }

  /**
   * Returns the ScrollView root, typed as such rather than as a plain View.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * This shortcut passes no parent, so the root gets no layout params from a parent and is left
   * unattached.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the call returns the layout root itself rather
    // than the parent. When attaching is requested, addView does it, and bind still receives the
    // root.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this block at the first null, so later ids are not searched once
    // one fails.
    missingId: {
      id = R.id.btnForgotPassword;
      TextView btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.btnGoogle;
      Button btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etUsername;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.ivHideShowPassword;
      ImageView ivHideShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivHideShowPassword == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      // The lookup matches the id spelled with an upper-case URL. Ids are case-sensitive, so a
      // different case in the layout would not match.
      id = R.id.tvInstanceURL;
      TextView tvInstanceURL = ViewBindings.findChildViewById(rootView, id);
      if (tvInstanceURL == null) {
        break missingId;
      }

      id = R.id.tvInstanceVersion;
      TextView tvInstanceVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvInstanceVersion == null) {
        break missingId;
      }

      // This return is reached only when all nine lookups succeeded. The cast assumes the layout
      // root is a ScrollView.
      return new ActivityLoginBinding((ScrollView) rootView, btnForgotPassword, btnGoogle,
          btnLogin, etPassword, etUsername, ivHideShowPassword, tvAppVersion, tvInstanceURL,
          tvInstanceVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
