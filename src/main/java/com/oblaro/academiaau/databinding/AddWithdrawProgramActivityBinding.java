/*
 * Wraps the add_withdraw_program_activity layout in typed final fields. Either inflate method
 * builds the view tree and passes its root to bind. bind looks up each required child by id and
 * throws on the first one it cannot find, so any instance it returns has every field set. The
 * toolbar include is held as its own LayoutToolbarBinding, not as a raw view. Callers use getRoot
 * as the content view and reach the children through the public fields.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/** Binds add_withdraw_program_activity, the withdraw-from-program request form. */
public final class AddWithdrawProgramActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts whatever view it receives to LinearLayout, so a layout
   * whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutToolbarBinding includeTB;

  @NonNull
  public final TextView tvRemark1;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final TextView tvVoluntary;

  @NonNull
  public final AppCompatImageView ivAddDocument;

  @NonNull
  public final ListView lvVoluntary;

  @NonNull
  public final Button btnSubmit;

  /**
   * Private, so only bind creates instances, and only after every view has been found non-null.
   */
  private AddWithdrawProgramActivityBinding(@NonNull LinearLayout rootView, @NonNull LayoutToolbarBinding includeTB, @NonNull TextView tvRemark1, @NonNull EditText etRemark, @NonNull TextView tvVoluntary, @NonNull AppCompatImageView ivAddDocument, @NonNull ListView lvVoluntary, @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.includeTB = includeTB;
    this.tvRemark1 = tvRemark1;
    this.etRemark = etRemark;
    this.tvVoluntary = tvVoluntary;
    this.ivAddDocument = ivAddDocument;
    this.lvVoluntary = lvVoluntary;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddWithdrawProgramActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddWithdrawProgramActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the inflater returns this layout's root
    // rather than the parent, while the parent still supplies layout params. A true attachToParent
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.add_withdraw_program_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddWithdrawProgramActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so a break out of this labelled block leaves
    // id naming the first missing view, and the remaining lookups are skipped.
    missingId: {
      id = R.id.includeTB;
      View includeTB = ViewBindings.findChildViewById(rootView, id);
      if (includeTB == null) {
        break missingId;
      }
      // The included toolbar is found as a plain View and then bound by the include's own binding
      // class.
      LayoutToolbarBinding binding_includeTB = LayoutToolbarBinding.bind(includeTB);

      id = R.id.tvRemark1;
      TextView tvRemark1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark1 == null) {
        break missingId;
      }

      id = R.id.etRemark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.tvVoluntary;
      TextView tvVoluntary = ViewBindings.findChildViewById(rootView, id);
      if (tvVoluntary == null) {
        break missingId;
      }

      id = R.id.ivAddDocument;
      AppCompatImageView ivAddDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDocument == null) {
        break missingId;
      }

      id = R.id.lvVoluntary;
      ListView lvVoluntary = ViewBindings.findChildViewById(rootView, id);
      if (lvVoluntary == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      return new AddWithdrawProgramActivityBinding((LinearLayout) rootView, binding_includeTB, tvRemark1, etRemark, tvVoluntary, ivAddDocument, lvVoluntary, btnSubmit);
    }
    // Example: if btnSubmit is absent, id is R.id.btnSubmit here, and getResourceName turns it
    // into a readable name of the form package:id/btnSubmit for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
