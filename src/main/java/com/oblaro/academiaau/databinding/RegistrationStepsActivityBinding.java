/*
 * Keeps typed references to every view of one inflated registration_steps_activity tree: a toolbar
 * include, three rows built from the same kinds of views with suffixes 1, 2 and 3, and a Next
 * button. A plain View follows each of the first two rows. bind looks the views up in the order
 * they are declared and stops at the first one that is absent, so a returned binding never holds a
 * null field. The inflate overloads only create the tree and hand it to bind.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/** Binds registration_steps_activity: the three re-registration steps and Next. */
public final class RegistrationStepsActivityBinding implements ViewBinding {
  /**
   * The root as a LinearLayout. bind casts the given view to this type, so a layout with another
   * root type fails with ClassCastException even after every lookup succeeds.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding of the included toolbar layout, not a View; its inner views are reached through this
   * object.
   */
  @NonNull
  public final LayoutToolbarBinding includeTB;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvPaymentPlan;

  /**
   * Row one's add, edit and completed images. Rows two and three repeat the set with suffixes 2
   * and 3 and are found in the same order.
   */
  @NonNull
  public final ImageView ivAdd1;

  @NonNull
  public final ImageView ivEdit1;

  @NonNull
  public final ImageView ivCompleted1;

  /**
   * Typed only as View, so any widget carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvFeePayer;

  @NonNull
  public final ImageView ivAdd2;

  @NonNull
  public final ImageView ivEdit2;

  @NonNull
  public final ImageView ivCompleted2;

  @NonNull
  public final View view2;

  @NonNull
  public final TextView tvThird;

  @NonNull
  public final TextView tvMedicalDetails;

  @NonNull
  public final ImageView ivAdd3;

  @NonNull
  public final ImageView ivEdit3;

  @NonNull
  public final ImageView ivCompleted3;

  @NonNull
  public final Button btnNext;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private RegistrationStepsActivityBinding(@NonNull LinearLayout rootView, @NonNull LayoutToolbarBinding includeTB, @NonNull TextView tvFirst, @NonNull TextView tvPaymentPlan, @NonNull ImageView ivAdd1, @NonNull ImageView ivEdit1, @NonNull ImageView ivCompleted1, @NonNull View view1, @NonNull TextView tvSecond, @NonNull TextView tvFeePayer, @NonNull ImageView ivAdd2, @NonNull ImageView ivEdit2, @NonNull ImageView ivCompleted2, @NonNull View view2, @NonNull TextView tvThird, @NonNull TextView tvMedicalDetails, @NonNull ImageView ivAdd3, @NonNull ImageView ivEdit3, @NonNull ImageView ivCompleted3, @NonNull Button btnNext) {
    this.rootView = rootView;
    this.includeTB = includeTB;
    this.tvFirst = tvFirst;
    this.tvPaymentPlan = tvPaymentPlan;
    this.ivAdd1 = ivAdd1;
    this.ivEdit1 = ivEdit1;
    this.ivCompleted1 = ivCompleted1;
    this.view1 = view1;
    this.tvSecond = tvSecond;
    this.tvFeePayer = tvFeePayer;
    this.ivAdd2 = ivAdd2;
    this.ivEdit2 = ivEdit2;
    this.ivCompleted2 = ivCompleted2;
    this.view2 = view2;
    this.tvThird = tvThird;
    this.tvMedicalDetails = tvMedicalDetails;
    this.ivAdd3 = ivAdd3;
    this.ivEdit3 = ivEdit3;
    this.ivCompleted3 = ivCompleted3;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationStepsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for, so the root's
    // layout_ attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationStepsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so the root is added at most once. attachToParent true
    // with a null parent fails on that call.
    View root = inflater.inflate(R.layout.registration_steps_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationStepsActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read the ID that caused
    // the break.
    int id;
    missingId: {
      id = R.id.includeTB;
      // ViewBindings.findChildViewById searches below rootView, so the root's own ID never
      // matches.
      View includeTB = ViewBindings.findChildViewById(rootView, id);
      if (includeTB == null) {
        break missingId;
      }
      // The toolbar's own bind checks its inner views and may throw for them before any later
      // lookup runs.
      LayoutToolbarBinding binding_includeTB = LayoutToolbarBinding.bind(includeTB);

      id = R.id.tvFirst;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tvPaymentPlan;
      TextView tvPaymentPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentPlan == null) {
        break missingId;
      }

      id = R.id.ivAdd1;
      ImageView ivAdd1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd1 == null) {
        break missingId;
      }

      id = R.id.ivEdit1;
      ImageView ivEdit1 = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit1 == null) {
        break missingId;
      }

      id = R.id.ivCompleted1;
      ImageView ivCompleted1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCompleted1 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tvFeePayer;
      TextView tvFeePayer = ViewBindings.findChildViewById(rootView, id);
      if (tvFeePayer == null) {
        break missingId;
      }

      id = R.id.ivAdd2;
      ImageView ivAdd2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd2 == null) {
        break missingId;
      }

      id = R.id.ivEdit2;
      ImageView ivEdit2 = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit2 == null) {
        break missingId;
      }

      id = R.id.ivCompleted2;
      ImageView ivCompleted2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCompleted2 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.tvThird;
      TextView tvThird = ViewBindings.findChildViewById(rootView, id);
      if (tvThird == null) {
        break missingId;
      }

      id = R.id.tvMedicalDetails;
      TextView tvMedicalDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicalDetails == null) {
        break missingId;
      }

      id = R.id.ivAdd3;
      ImageView ivAdd3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd3 == null) {
        break missingId;
      }

      id = R.id.ivEdit3;
      ImageView ivEdit3 = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit3 == null) {
        break missingId;
      }

      id = R.id.ivCompleted3;
      ImageView ivCompleted3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCompleted3 == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed.
      return new RegistrationStepsActivityBinding((LinearLayout) rootView, binding_includeTB, tvFirst, tvPaymentPlan, ivAdd1, ivEdit1, ivCompleted1, view1, tvSecond, tvFeePayer, ivAdd2, ivEdit2, ivCompleted2, view2, tvThird, tvMedicalDetails, ivAdd3, ivEdit3, ivCompleted3, btnNext);
    }
    // Example: if ivEdit2 is absent, the chain breaks with id equal to R.id.ivEdit2 and
    // getResourceName returns a name of the form package:id/ivEdit2. The exception message is the
    // fixed prefix followed by that name, and ivCompleted2 and every later view are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
