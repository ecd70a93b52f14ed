/*
 * Binds the add-a-document form: the root LinearLayout, a nested LayoutCloseHeaderBinding and
 * fifteen further required views. inflate creates the tree and passes its root to bind. bind
 * resolves ids top to bottom in a labelled block, wrapping the header view in its own binding
 * first, and calls the private constructor only when every lookup produced a view. A missing view
 * ends bind with NullPointerException naming the first failed id. The binding stores references
 * only.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/** Binds document_upload_activity: the add-a-document form. */
public final class DocumentUploadActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by LayoutCloseHeaderBinding.bind over the view with id header, so this is a separate
   * binding object over that subtree rather than a View.
   */
  @NonNull
  public final LayoutCloseHeaderBinding header;

  @NonNull
  public final RadioButton radioPredefined;

  @NonNull
  public final RadioButton radioOthers;

  @NonNull
  public final Spinner spnDocumentType;

  @NonNull
  public final EditText etDocumentType;

  @NonNull
  public final TextView tvSubmissionDate1;

  @NonNull
  public final TextView tvSubmissionDate;

  @NonNull
  public final TextView tvRemark1;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final Button btnBrowse;

  @NonNull
  public final LinearLayout llAttachment;

  @NonNull
  public final ImageView ivAttachment;

  @NonNull
  public final TextView tvAttachment;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final Button btnSubmit;

  /**
   * There are seventeen positional parameters with repeated types: five TextViews, plus two each
   * of RadioButton, EditText, Button and ImageView. A reordering here or in bind's call therefore
   * compiles but attaches fields to the wrong views; only bind calls this.
   */
  private DocumentUploadActivityBinding(@NonNull LinearLayout rootView, @NonNull LayoutCloseHeaderBinding header, @NonNull RadioButton radioPredefined, @NonNull RadioButton radioOthers, @NonNull Spinner spnDocumentType, @NonNull EditText etDocumentType, @NonNull TextView tvSubmissionDate1, @NonNull TextView tvSubmissionDate, @NonNull TextView tvRemark1, @NonNull EditText etRemark, @NonNull Button btnBrowse, @NonNull LinearLayout llAttachment, @NonNull ImageView ivAttachment, @NonNull TextView tvAttachment, @NonNull TextView tvSize, @NonNull ImageView ivCancel, @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.header = header;
    this.radioPredefined = radioPredefined;
    this.radioOthers = radioOthers;
    this.spnDocumentType = spnDocumentType;
    this.etDocumentType = etDocumentType;
    this.tvSubmissionDate1 = tvSubmissionDate1;
    this.tvSubmissionDate = tvSubmissionDate;
    this.tvRemark1 = tvRemark1;
    this.etRemark = etRemark;
    this.btnBrowse = btnBrowse;
    this.llAttachment = llAttachment;
    this.ivAttachment = ivAttachment;
    this.tvAttachment = tvAttachment;
    this.tvSize = tvSize;
    this.ivCancel = ivCancel;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentUploadActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentUploadActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the inflated root that bind needs, and parent
    // serves only for layout parameters. attachToParent true requires a non-null parent for the
    // addView call below.
    View root = inflater.inflate(R.layout.document_upload_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentUploadActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is refreshed before every lookup, so after a break it names the view that failed.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header subtree gets its own binding before the rest is checked. Any exception thrown
      // by that nested bind leaves this method directly rather than through the missingId path,
      // and id is still R.id.header while it runs.
      LayoutCloseHeaderBinding binding_header = LayoutCloseHeaderBinding.bind(header);

      // Worked order: if both radioOthers and btnSubmit are missing, id is R.id.radioOthers at the
      // break and only that name appears in the message.
      id = R.id.radioPredefined;
      RadioButton radioPredefined = ViewBindings.findChildViewById(rootView, id);
      if (radioPredefined == null) {
        break missingId;
      }

      id = R.id.radioOthers;
      RadioButton radioOthers = ViewBindings.findChildViewById(rootView, id);
      if (radioOthers == null) {
        break missingId;
      }

      id = R.id.spnDocumentType;
      Spinner spnDocumentType = ViewBindings.findChildViewById(rootView, id);
      if (spnDocumentType == null) {
        break missingId;
      }

      id = R.id.etDocumentType;
      EditText etDocumentType = ViewBindings.findChildViewById(rootView, id);
      if (etDocumentType == null) {
        break missingId;
      }

      // tvSubmissionDate1 and tvSubmissionDate are distinct ids looked up separately, and both are
      // required.
      id = R.id.tvSubmissionDate1;
      TextView tvSubmissionDate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmissionDate1 == null) {
        break missingId;
      }

      id = R.id.tvSubmissionDate;
      TextView tvSubmissionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmissionDate == null) {
        break missingId;
      }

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

      id = R.id.btnBrowse;
      Button btnBrowse = ViewBindings.findChildViewById(rootView, id);
      if (btnBrowse == null) {
        break missingId;
      }

      id = R.id.llAttachment;
      LinearLayout llAttachment = ViewBindings.findChildViewById(rootView, id);
      if (llAttachment == null) {
        break missingId;
      }

      id = R.id.ivAttachment;
      ImageView ivAttachment = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachment == null) {
        break missingId;
      }

      id = R.id.tvAttachment;
      TextView tvAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachment == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Passes binding_header, not the raw header View, into the header slot; the cast requires a
      // LinearLayout top element.
      return new DocumentUploadActivityBinding((LinearLayout) rootView, binding_header, radioPredefined, radioOthers, spnDocumentType, etDocumentType, tvSubmissionDate1, tvSubmissionDate, tvRemark1, etRemark, btnBrowse, llAttachment, ivAttachment, tvAttachment, tvSize, ivCancel, btnSubmit);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
