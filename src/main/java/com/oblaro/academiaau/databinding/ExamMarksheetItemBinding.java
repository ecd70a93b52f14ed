/*
 * Holds typed references to the four child views of one marksheet card, so callers fill a row
 * without repeated id lookups. Both inflate overloads end in bind. bind looks each view up by id,
 * stops at the first one that is absent and throws an exception naming it. When all four are found
 * it returns a binding whose root is the card itself.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/**
 * Binds exam_marksheet_item: a marksheet row: its icon, document name, program, batch and period.
 */
public final class ExamMarksheetItemBinding implements ViewBinding {
  /**
   * The card passed to bind; getRoot returns it so the caller can place the whole row, for example
   * as a list item.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivAttachment;

  @NonNull
  public final TextView tvBatchPeriod;

  @NonNull
  public final TextView tvDocumentName;

  @NonNull
  public final TextView tvProgramName;

  /**
   * Private, so only bind creates instances, and every field is non-null once an object exists.
   */
  private ExamMarksheetItemBinding(@NonNull CardView rootView, @NonNull ImageView ivAttachment, @NonNull TextView tvBatchPeriod, @NonNull TextView tvDocumentName, @NonNull TextView tvProgramName) {
    this.rootView = rootView;
    this.ivAttachment = ivAttachment;
    this.tvBatchPeriod = tvBatchPeriod;
    this.tvDocumentName = tvDocumentName;
    this.tvProgramName = tvProgramName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamMarksheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the card gets no layout params from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamMarksheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when a parent is given, so the parent only supplies layout params; the
    // view is added by hand below, once.
    View root = inflater.inflate(R.layout.exam_marksheet_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamMarksheetItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.ivAttachment;
      ImageView ivAttachment = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachment == null) {
        break missingId;
      }

      id = R.id.tvBatchPeriod;
      TextView tvBatchPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchPeriod == null) {
        break missingId;
      }

      id = R.id.tvDocumentName;
      TextView tvDocumentName = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentName == null) {
        break missingId;
      }

      id = R.id.tvProgramName;
      TextView tvProgramName = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramName == null) {
        break missingId;
      }

      // Assumes the layout's root is a CardView; any other root type fails here with a
      // ClassCastException even when all four children were found.
      return new ExamMarksheetItemBinding((CardView) rootView, ivAttachment, tvBatchPeriod, tvDocumentName, tvProgramName);
    }
    // Turns the numeric id into its resource name for the message, in the form
    // package:id/tvBatchPeriod when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
