/*
 * Gives typed access to the close icon, title, three spinners with their text views, the llPeriod
 * container and two buttons of mycourses_filter_layout. inflate creates the tree and delegates to
 * bind. bind checks eleven ids one after another and constructs the holder only when all exist;
 * otherwise it throws a NullPointerException naming the first absent one. Because the constructor
 * is private, every instance has been through bind, so no field is null.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/**
 * Binds mycourses_filter_layout: the course filter dialog: program, batch and period spinners with Reset and Apply.
 */
public final class MycoursesFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final ImageView ivClose;

  /**
   * Held as a LinearLayout, so a visibility change on it hides or shows all of its children
   * together.
   */
  @NonNull
  public final LinearLayout llPeriod;

  @NonNull
  public final Spinner spnBatch;

  @NonNull
  public final Spinner spnPeriod;

  @NonNull
  public final Spinner spnProgram;

  @NonNull
  public final TextView tvBatch1;

  @NonNull
  public final TextView tvPeriod1;

  @NonNull
  public final TextView tvProgram1;

  @NonNull
  public final TextView tvTitle;

  private MycoursesFilterLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnApply, @NonNull Button btnReset, @NonNull ImageView ivClose, @NonNull LinearLayout llPeriod, @NonNull Spinner spnBatch, @NonNull Spinner spnPeriod, @NonNull Spinner spnProgram, @NonNull TextView tvBatch1, @NonNull TextView tvPeriod1, @NonNull TextView tvProgram1, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnReset = btnReset;
    this.ivClose = ivClose;
    this.llPeriod = llPeriod;
    this.spnBatch = spnBatch;
    this.spnPeriod = spnPeriod;
    this.spnProgram = spnProgram;
    this.tvBatch1 = tvBatch1;
    this.tvPeriod1 = tvPeriod1;
    this.tvProgram1 = tvProgram1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MycoursesFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML layout_ attributes of the root are not applied, because LayoutParams
    // need a parent type to be built.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MycoursesFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only shapes LayoutParams. Attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mycourses_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MycoursesFilterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break out of this block leaves id at the view that
    // was not found. The lookup order, btnApply first and tvTitle last, decides which name the
    // error shows when several are absent.
    missingId: {
      id = R.id.btnApply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnReset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llPeriod;
      LinearLayout llPeriod = ViewBindings.findChildViewById(rootView, id);
      if (llPeriod == null) {
        break missingId;
      }

      id = R.id.spnBatch;
      Spinner spnBatch = ViewBindings.findChildViewById(rootView, id);
      if (spnBatch == null) {
        break missingId;
      }

      id = R.id.spnPeriod;
      Spinner spnPeriod = ViewBindings.findChildViewById(rootView, id);
      if (spnPeriod == null) {
        break missingId;
      }

      id = R.id.spnProgram;
      Spinner spnProgram = ViewBindings.findChildViewById(rootView, id);
      if (spnProgram == null) {
        break missingId;
      }

      id = R.id.tvBatch1;
      TextView tvBatch1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBatch1 == null) {
        break missingId;
      }

      id = R.id.tvPeriod1;
      TextView tvPeriod1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod1 == null) {
        break missingId;
      }

      id = R.id.tvProgram1;
      TextView tvProgram1 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgram1 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout comes only after all eleven children are found. A
      // wrong root type with missing children therefore reports the missing id, not a
      // ClassCastException.
      return new MycoursesFilterLayoutBinding((LinearLayout) rootView, btnApply, btnReset, ivClose, llPeriod, spnBatch, spnPeriod, spnProgram, tvBatch1, tvPeriod1, tvProgram1, tvTitle);
    }
    // getResourceName gives the full resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
