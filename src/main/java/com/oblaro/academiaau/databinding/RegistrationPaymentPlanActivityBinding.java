/*
 * Keeps direct references to the header include, the list include and the Next button of one
 * inflated registration_payment_plan_activity tree. Both inflate overloads end in bind, which
 * finds each view once, in a fixed order. It either returns a binding with every field set or
 * throws naming the first ID it could not find.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/** Binds registration_payment_plan_activity: a fee rule to pick per fee plan. */
public final class RegistrationPaymentPlanActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutReregHeaderBinding header;

  @NonNull
  public final LayoutRecyclerviewBinding includeRV;

  @NonNull
  public final Button btnNext;

  private RegistrationPaymentPlanActivityBinding(@NonNull LinearLayout rootView, @NonNull LayoutReregHeaderBinding header, @NonNull LayoutRecyclerviewBinding includeRV, @NonNull Button btnNext) {
    this.rootView = rootView;
    this.header = header;
    this.includeRV = includeRV;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationPaymentPlanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationPaymentPlanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always attaching false lets the root's layout params resolve against
    // parent without adding the view twice. When attachToParent is true the parent must be
    // non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.registration_payment_plan_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationPaymentPlanActivityBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so a break leaves it naming the missing view for the message
    // below.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // An included layout is wrapped in its own binding, and that binding's bind may throw for
      // views inside it.
      LayoutReregHeaderBinding binding_header = LayoutReregHeaderBinding.bind(header);

      id = R.id.includeRV;
      View includeRV = ViewBindings.findChildViewById(rootView, id);
      if (includeRV == null) {
        break missingId;
      }
      LayoutRecyclerviewBinding binding_includeRV = LayoutRecyclerviewBinding.bind(includeRV);

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      return new RegistrationPaymentPlanActivityBinding((LinearLayout) rootView, binding_header, binding_includeRV, btnNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
