/*
 * Binds the exam_main layout: an included toolbar and three text views for exam documents,
 * marksheet and result report. inflate builds the tree and bind requires all four ids to resolve,
 * so every text view exists in the bound object whatever rows are later shown. Privilege checks
 * therefore cannot rely on a field being absent; only what callers do with each view changes per
 * user.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/**
 * Binds exam_main: the examination menu: a row per exam screen the user's privileges allow.
 */
public final class ExamMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutToolbarBinding includeTB;

  /**
   * Like tvMarksheet and tvResultReport, always non-null once bind returns; whether it is shown to
   * a given user is left to callers.
   */
  @NonNull
  public final TextView tvExamDocs;

  @NonNull
  public final TextView tvMarksheet;

  @NonNull
  public final TextView tvResultReport;

  private ExamMainBinding(@NonNull LinearLayout rootView, @NonNull LayoutToolbarBinding includeTB, @NonNull TextView tvExamDocs, @NonNull TextView tvMarksheet, @NonNull TextView tvResultReport) {
    this.rootView = rootView;
    this.includeTB = includeTB;
    this.tvExamDocs = tvExamDocs;
    this.tvMarksheet = tvMarksheet;
    this.tvResultReport = tvResultReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout keeps its own root, then added to parent on request;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.exam_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includeTB;
      View includeTB = ViewBindings.findChildViewById(rootView, id);
      if (includeTB == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_includeTB = LayoutToolbarBinding.bind(includeTB);

      id = R.id.tvExamDocs;
      TextView tvExamDocs = ViewBindings.findChildViewById(rootView, id);
      if (tvExamDocs == null) {
        break missingId;
      }

      id = R.id.tvMarksheet;
      TextView tvMarksheet = ViewBindings.findChildViewById(rootView, id);
      if (tvMarksheet == null) {
        break missingId;
      }

      // Last lookup: if it alone is missing, the toolbar and the other two rows were already found
      // and are dropped when the exception is thrown.
      id = R.id.tvResultReport;
      TextView tvResultReport = ViewBindings.findChildViewById(rootView, id);
      if (tvResultReport == null) {
        break missingId;
      }

      return new ExamMainBinding((LinearLayout) rootView, binding_includeTB, tvExamDocs, tvMarksheet, tvResultReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
