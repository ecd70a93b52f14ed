/*
 * Binds the profile screen: a toolbar include, a custom ProfileCircularImage, a nested
 * profile-cards include, a SwipeRefreshLayout and three text views under a LinearLayout root.
 * inflate creates the tree and passes it to bind. bind looks up each view in field order and binds
 * both includes through their own binding classes. It throws a NullPointerException naming the
 * first missing id, so an instance always has all of its fields set.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.widgets.ProfileCircularImage;
import com.oblaro.academiaau.R;

/**
 * Binds user_info_activity, the profile summary: photo, name, ids and the section cards.
 */
public final class UserInfoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutToolbarBinding includeTB;

  @NonNull
  public final ImageView ivTakePicture;

  /**
   * Typed as ProfileCircularImage, so the view under this id must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ProfileCircularImage ivProfile;

  /**
   * Despite the ll prefix, this holds a UserInfoProfileCardsBinding, not a LinearLayout. Its cards
   * and state view are reached through this object's fields.
   */
  @NonNull
  public final UserInfoProfileCardsBinding llProfileInfo;

  @NonNull
  public final LinearLayout ll2;

  /**
   * Held so callers can attach a refresh listener and toggle the refreshing indicator through the
   * standard SwipeRefreshLayout API.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvEmailId;

  @NonNull
  public final TextView tvStudentId;

  @NonNull
  public final TextView tvStudentName;

  private UserInfoActivityBinding(@NonNull LinearLayout rootView, @NonNull LayoutToolbarBinding includeTB, @NonNull ImageView ivTakePicture, @NonNull ProfileCircularImage ivProfile, @NonNull UserInfoProfileCardsBinding llProfileInfo, @NonNull LinearLayout ll2, @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView tvEmailId, @NonNull TextView tvStudentId, @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.includeTB = includeTB;
    this.ivTakePicture = ivTakePicture;
    this.ivProfile = ivProfile;
    this.llProfileInfo = llProfileInfo;
    this.ll2 = ll2;
    this.swipeContainer = swipeContainer;
    this.tvEmailId = tvEmailId;
    this.tvStudentId = tvStudentId;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; attaching happens below, and only with a non-null
    // parent.
    View root = inflater.inflate(R.layout.user_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup assigns id first, so the throw after the block names the view that was
      // missing.
      id = R.id.includeTB;
      View includeTB = ViewBindings.findChildViewById(rootView, id);
      if (includeTB == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_includeTB = LayoutToolbarBinding.bind(includeTB);

      id = R.id.ivTakePicture;
      ImageView ivTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePicture == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ProfileCircularImage ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.llProfileInfo;
      // Found as a plain View because it is then handed to UserInfoProfileCardsBinding.bind, which
      // checks that layout's own required children.
      View llProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (llProfileInfo == null) {
        break missingId;
      }
      // If the included cards layout lacks one of its views, the exception is thrown from
      // UserInfoProfileCardsBinding.bind here, before the later lookups in this method run.
      UserInfoProfileCardsBinding binding_llProfileInfo = UserInfoProfileCardsBinding.bind(llProfileInfo);

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tvEmailId;
      TextView tvEmailId = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailId == null) {
        break missingId;
      }

      id = R.id.tvStudentId;
      TextView tvStudentId = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentId == null) {
        break missingId;
      }

      id = R.id.tvStudentName;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      // The only construction site. The root must be a LinearLayout, and both includes are passed
      // as bindings rather than Views.
      return new UserInfoActivityBinding((LinearLayout) rootView, binding_includeTB, ivTakePicture, ivProfile, binding_llProfileInfo, ll2, swipeContainer, tvEmailId, tvStudentId, tvStudentName);
    }
    // Reached only through a break; the failed id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
