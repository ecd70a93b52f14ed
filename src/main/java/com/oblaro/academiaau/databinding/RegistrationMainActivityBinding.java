/*
 * Turns the registration layout's view tree into one object that holds a typed field for each view
 * it needs. Both inflate overloads end in bind, and callers that already have the inflated tree
 * can call bind directly. bind looks up each required child by id in a fixed order and stops at
 * the first one it cannot find. Only when every lookup succeeds does it build the instance, whose
 * fields never change afterwards.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/** Binds registration_main_activity: will the student return next year (yes / no with a reason / transfer). */
public final class RegistrationMainActivityBinding implements ViewBinding {
  /**
   * Always the view passed to bind, cast to LinearLayout, so the layout's root element must be a
   * LinearLayout or bind fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding, not a plain view; it is built by LayoutToolbarBinding.bind from the
   * child found under R.id.includeTB.
   */
  @NonNull
  public final LayoutToolbarBinding includeTB;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final RadioButton rbYes;

  @NonNull
  public final RadioButton rbNo;

  @NonNull
  public final RadioButton rbTransfer;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvSorry;

  @NonNull
  public final TextView tvProvideFeedback;

  @NonNull
  public final Spinner spnFeedback;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final TextView tvSelectSchool;

  @NonNull
  public final Spinner spnSchool;

  @NonNull
  public final Button btnNext;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has returned a non-null view.
   */
  private RegistrationMainActivityBinding(@NonNull LinearLayout rootView, @NonNull LayoutToolbarBinding includeTB, @NonNull LinearLayout linearLayout2, @NonNull TextView tvQuestion, @NonNull RadioButton rbYes, @NonNull RadioButton rbNo, @NonNull RadioButton rbTransfer, @NonNull LinearLayout linearLayout, @NonNull TextView tvSorry, @NonNull TextView tvProvideFeedback, @NonNull Spinner spnFeedback, @NonNull LinearLayout linearLayout1, @NonNull TextView tvSelectSchool, @NonNull Spinner spnSchool, @NonNull Button btnNext) {
    this.rootView = rootView;
    this.includeTB = includeTB;
    this.linearLayout2 = linearLayout2;
    this.tvQuestion = tvQuestion;
    this.rbYes = rbYes;
    this.rbNo = rbNo;
    this.rbTransfer = rbTransfer;
    this.linearLayout = linearLayout;
    this.tvSorry = tvSorry;
    this.tvProvideFeedback = tvProvideFeedback;
    this.spnFeedback = spnFeedback;
    this.linearLayout1 = linearLayout1;
    this.tvSelectSchool = tvSelectSchool;
    this.spnSchool = spnSchool;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, because attaching here would make inflate
    // return the parent instead of the layout's own root, and bind needs the layout's root.
    View root = inflater.inflate(R.layout.registration_main_activity, parent, false);
    if (attachToParent) {
      // Assumes parent is non-null whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationMainActivityBinding bind(@NonNull View rootView) {
    // Each lookup assigns its id here first, so after a failed lookup this still holds the id that
    // could not be found, for the error message.
    int id;
    // Any missing view breaks out of this labeled block to the exception below; the block only
    // completes normally through its return.
    missingId: {
      id = R.id.includeTB;
      // Searches below rootView for the id; a null result means the layout lacks this view.
      View includeTB = ViewBindings.findChildViewById(rootView, id);
      if (includeTB == null) {
        break missingId;
      }
      // Delegates to the toolbar's own binding for the included subtree rather than taking its
      // views one by one.
      LayoutToolbarBinding binding_includeTB = LayoutToolbarBinding.bind(includeTB);

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.rbYes;
      RadioButton rbYes = ViewBindings.findChildViewById(rootView, id);
      if (rbYes == null) {
        break missingId;
      }

      id = R.id.rbNo;
      RadioButton rbNo = ViewBindings.findChildViewById(rootView, id);
      if (rbNo == null) {
        break missingId;
      }

      id = R.id.rbTransfer;
      RadioButton rbTransfer = ViewBindings.findChildViewById(rootView, id);
      if (rbTransfer == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tvSorry;
      TextView tvSorry = ViewBindings.findChildViewById(rootView, id);
      if (tvSorry == null) {
        break missingId;
      }

      id = R.id.tvProvideFeedback;
      TextView tvProvideFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvProvideFeedback == null) {
        break missingId;
      }

      id = R.id.spnFeedback;
      Spinner spnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (spnFeedback == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.tvSelectSchool;
      TextView tvSelectSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectSchool == null) {
        break missingId;
      }

      id = R.id.spnSchool;
      Spinner spnSchool = ViewBindings.findChildViewById(rootView, id);
      if (spnSchool == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Reached only when all fourteen child lookups have succeeded, so every argument is
      // non-null.
      return new RegistrationMainActivityBinding((LinearLayout) rootView, binding_includeTB, linearLayout2, tvQuestion, rbYes, rbNo, rbTransfer, linearLayout, tvSorry, tvProvideFeedback, spnFeedback, linearLayout1, tvSelectSchool, spnSchool, btnNext);
    }
    // For example, if the school spinner is missing, id still holds R.id.spnSchool and this yields
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces a layout and binding mismatch right away instead of returning a binding with null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
