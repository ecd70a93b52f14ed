/*
 * Keeps references to the views of one inflated registration_term_condition tree: a toolbar
 * include, two ListViews, three numbered CheckBox and TextView pairs and a complete Button. bind
 * finds them in declaration order and throws on the first missing one. A caller therefore gets
 * either all ten references plus the root, or an exception.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/** Binds registration_term_condition: the fee plan's documents, three confirmations and the final submit. */
public final class RegistrationTermConditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the included toolbar in its own binding rather than exposing a View.
   */
  @NonNull
  public final LayoutToolbarBinding includeTB;

  /**
   * Two separate ListViews; this class sets no adapter on either.
   */
  @NonNull
  public final ListView lvDocumentWithText;

  @NonNull
  public final ListView lvText;

  /**
   * Each CheckBox is looked up just before the TextView with the same number. The binding keeps no
   * link between a box and its text beyond that shared number.
   */
  @NonNull
  public final CheckBox cb1;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final CheckBox cb2;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final CheckBox cb3;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final Button btnComplete;

  /**
   * Private; bind is the only caller and passes arguments it has already checked for null.
   */
  private RegistrationTermConditionBinding(@NonNull LinearLayout rootView, @NonNull LayoutToolbarBinding includeTB, @NonNull ListView lvDocumentWithText, @NonNull ListView lvText, @NonNull CheckBox cb1, @NonNull TextView tv1, @NonNull CheckBox cb2, @NonNull TextView tv2, @NonNull CheckBox cb3, @NonNull TextView tv3, @NonNull Button btnComplete) {
    this.rootView = rootView;
    this.includeTB = includeTB;
    this.lvDocumentWithText = lvDocumentWithText;
    this.lvText = lvText;
    this.cb1 = cb1;
    this.tv1 = tv1;
    this.cb2 = cb2;
    this.tv2 = tv2;
    this.cb3 = cb3;
    this.tv3 = tv3;
    this.btnComplete = btnComplete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationTermConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the root's XML layout
    // params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationTermConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.registration_term_condition, parent, false);
    // The inflate call above never attaches, so adding here is the only attachment; parent must be
    // non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationTermConditionBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the return and lands on the error path, with id
    // still set to the ID just tried.
    missingId: {
      id = R.id.includeTB;
      View includeTB = ViewBindings.findChildViewById(rootView, id);
      if (includeTB == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_includeTB = LayoutToolbarBinding.bind(includeTB);

      id = R.id.lvDocumentWithText;
      ListView lvDocumentWithText = ViewBindings.findChildViewById(rootView, id);
      if (lvDocumentWithText == null) {
        break missingId;
      }

      id = R.id.lvText;
      ListView lvText = ViewBindings.findChildViewById(rootView, id);
      if (lvText == null) {
        break missingId;
      }

      id = R.id.cb1;
      CheckBox cb1 = ViewBindings.findChildViewById(rootView, id);
      if (cb1 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.cb2;
      CheckBox cb2 = ViewBindings.findChildViewById(rootView, id);
      if (cb2 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.cb3;
      CheckBox cb3 = ViewBindings.findChildViewById(rootView, id);
      if (cb3 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.btnComplete;
      Button btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      // The cast requires the root of registration_term_condition to be a LinearLayout; any other
      // type throws ClassCastException here.
      return new RegistrationTermConditionBinding((LinearLayout) rootView, binding_includeTB, lvDocumentWithText, lvText, cb1, tv1, cb2, tv2, cb3, tv3, btnComplete);
    }
    // Example: with cb2 absent, cb1 and tv1 are found and id is R.id.cb2 at the break. The message
    // then ends with a resource name of the form package:id/cb2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
