/*
 * Keeps typed references to the 29 views of one inflated reregistration_medical_details tree: a
 * header include, label and input pairs, two Spinners, a file area, and Skip and Next buttons.
 * Most inputs follow a label whose ID ends in 1, and bind looks every view up in that declared
 * order. The file area has two containers: one found before the browse button, the other before
 * the attachment's image, name, size and cancel views. This class only exposes them and sets no
 * visibility. bind either returns a binding with every field non-null or throws naming the first
 * ID it could not find.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/** Binds reregistration_medical_details: the medical aid form with its document. */
public final class ReregistrationMedicalDetailsBinding implements ViewBinding {
  /**
   * The root as a LinearLayout. bind casts to this type, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included header layout; its own bind checks the views inside it.
   */
  @NonNull
  public final LayoutReregHeaderBinding header;

  /**
   * Label for etScheme. The labels for the other inputs use the same 1 suffix, except
   * tvPrincipleMember, whose name has none.
   */
  @NonNull
  public final TextView tvScheme1;

  /**
   * An EditText, so reading it goes through getText, which returns an Editable rather than a
   * String.
   */
  @NonNull
  public final EditText etScheme;

  @NonNull
  public final TextView tvOption1;

  @NonNull
  public final EditText etOption;

  @NonNull
  public final TextView tvPrincipleMember;

  @NonNull
  public final EditText etPrincipleMember;

  @NonNull
  public final TextView tvMembershipNumber;

  @NonNull
  public final EditText etMembershipNumber;

  @NonNull
  public final TextView tvValidTill1;

  /**
   * A TextView, unlike the EditText inputs around it; this class puts no text in it.
   */
  @NonNull
  public final TextView tvValidTill;

  @NonNull
  public final TextView tvBloodType1;

  /**
   * A Spinner; bind only finds it and sets no adapter or selection.
   */
  @NonNull
  public final Spinner spnBloodType;

  @NonNull
  public final TextView tvChildDependentCode1;

  @NonNull
  public final EditText etChildDependentCode;

  /**
   * Found just before etName, spnCountryCode and etContactNumber, which have no label of their
   * own.
   */
  @NonNull
  public final TextView tvFamilyDetails1;

  @NonNull
  public final EditText etName;

  /**
   * The second Spinner, found between etName and etContactNumber.
   */
  @NonNull
  public final Spinner spnCountryCode;

  @NonNull
  public final EditText etContactNumber;

  @NonNull
  public final TextView tvSelectFile1;

  /**
   * First of two containers in the file area, found before btnBrowse. llAttachment is found before
   * the attachment image, name, size and cancel views.
   */
  @NonNull
  public final LinearLayout llSelectFile;

  @NonNull
  public final Button btnBrowse;

  @NonNull
  public final LinearLayout llAttachment;

  @NonNull
  public final ImageView ivAttachment;

  @NonNull
  public final TextView tvAttachment;

  /**
   * tvSize is a TextView; bind fills neither it nor tvAttachment.
   */
  @NonNull
  public final TextView tvSize;

  @NonNull
  public final ImageView ivCancel;

  /**
   * Skip and Next are the last two lookups, so a layout missing only one of them still passes
   * every other check before failing.
   */
  @NonNull
  public final Button btnSkip;

  @NonNull
  public final Button btnNext;

  /**
   * bind passes the 30 arguments in field order. Many share a type, so the order must be kept
   * aligned when a view is added.
   */
  private ReregistrationMedicalDetailsBinding(@NonNull LinearLayout rootView, @NonNull LayoutReregHeaderBinding header, @NonNull TextView tvScheme1, @NonNull EditText etScheme, @NonNull TextView tvOption1, @NonNull EditText etOption, @NonNull TextView tvPrincipleMember, @NonNull EditText etPrincipleMember, @NonNull TextView tvMembershipNumber, @NonNull EditText etMembershipNumber, @NonNull TextView tvValidTill1, @NonNull TextView tvValidTill, @NonNull TextView tvBloodType1, @NonNull Spinner spnBloodType, @NonNull TextView tvChildDependentCode1, @NonNull EditText etChildDependentCode, @NonNull TextView tvFamilyDetails1, @NonNull EditText etName, @NonNull Spinner spnCountryCode, @NonNull EditText etContactNumber, @NonNull TextView tvSelectFile1, @NonNull LinearLayout llSelectFile, @NonNull Button btnBrowse, @NonNull LinearLayout llAttachment, @NonNull ImageView ivAttachment, @NonNull TextView tvAttachment, @NonNull TextView tvSize, @NonNull ImageView ivCancel, @NonNull Button btnSkip, @NonNull Button btnNext) {
    this.rootView = rootView;
    this.header = header;
    this.tvScheme1 = tvScheme1;
    this.etScheme = etScheme;
    this.tvOption1 = tvOption1;
    this.etOption = etOption;
    this.tvPrincipleMember = tvPrincipleMember;
    this.etPrincipleMember = etPrincipleMember;
    this.tvMembershipNumber = tvMembershipNumber;
    this.etMembershipNumber = etMembershipNumber;
    this.tvValidTill1 = tvValidTill1;
    this.tvValidTill = tvValidTill;
    this.tvBloodType1 = tvBloodType1;
    this.spnBloodType = spnBloodType;
    this.tvChildDependentCode1 = tvChildDependentCode1;
    this.etChildDependentCode = etChildDependentCode;
    this.tvFamilyDetails1 = tvFamilyDetails1;
    this.etName = etName;
    this.spnCountryCode = spnCountryCode;
    this.etContactNumber = etContactNumber;
    this.tvSelectFile1 = tvSelectFile1;
    this.llSelectFile = llSelectFile;
    this.btnBrowse = btnBrowse;
    this.llAttachment = llAttachment;
    this.ivAttachment = ivAttachment;
    this.tvAttachment = tvAttachment;
    this.tvSize = tvSize;
    this.ivCancel = ivCancel;
    this.btnSkip = btnSkip;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReregistrationMedicalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root's XML layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReregistrationMedicalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the branch below attaches it, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.reregistration_medical_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReregistrationMedicalDetailsBinding bind(@NonNull View rootView) {
    // Declared before the block so the error path after it can read the ID that was being searched
    // when a check failed.
    int id;
    missingId: {
      id = R.id.header;
      // findChildViewById searches only below rootView, so the root's own ID can't satisfy any of
      // these lookups.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header's bind may throw for a view inside the include before any later field here is
      // searched.
      LayoutReregHeaderBinding binding_header = LayoutReregHeaderBinding.bind(header);

      id = R.id.tvScheme1;
      TextView tvScheme1 = ViewBindings.findChildViewById(rootView, id);
      if (tvScheme1 == null) {
        break missingId;
      }

      id = R.id.etScheme;
      EditText etScheme = ViewBindings.findChildViewById(rootView, id);
      if (etScheme == null) {
        break missingId;
      }

      id = R.id.tvOption1;
      TextView tvOption1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOption1 == null) {
        break missingId;
      }

      id = R.id.etOption;
      EditText etOption = ViewBindings.findChildViewById(rootView, id);
      if (etOption == null) {
        break missingId;
      }

      id = R.id.tvPrincipleMember;
      TextView tvPrincipleMember = ViewBindings.findChildViewById(rootView, id);
      if (tvPrincipleMember == null) {
        break missingId;
      }

      id = R.id.etPrincipleMember;
      EditText etPrincipleMember = ViewBindings.findChildViewById(rootView, id);
      if (etPrincipleMember == null) {
        break missingId;
      }

      id = R.id.tvMembershipNumber;
      TextView tvMembershipNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipNumber == null) {
        break missingId;
      }

      id = R.id.etMembershipNumber;
      EditText etMembershipNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMembershipNumber == null) {
        break missingId;
      }

      id = R.id.tvValidTill1;
      TextView tvValidTill1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValidTill1 == null) {
        break missingId;
      }

      // tvValidTill1 and tvValidTill differ only by the suffix. Both are required, so a layout
      // renaming either one fails here.
      id = R.id.tvValidTill;
      TextView tvValidTill = ViewBindings.findChildViewById(rootView, id);
      if (tvValidTill == null) {
        break missingId;
      }

      id = R.id.tvBloodType1;
      TextView tvBloodType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodType1 == null) {
        break missingId;
      }

      // findChildViewById returns the type the variable is declared with. A view of another class
      // under this ID therefore throws ClassCastException at this assignment.
      id = R.id.spnBloodType;
      Spinner spnBloodType = ViewBindings.findChildViewById(rootView, id);
      if (spnBloodType == null) {
        break missingId;
      }

      id = R.id.tvChildDependentCode1;
      TextView tvChildDependentCode1 = ViewBindings.findChildViewById(rootView, id);
      if (tvChildDependentCode1 == null) {
        break missingId;
      }

      id = R.id.etChildDependentCode;
      EditText etChildDependentCode = ViewBindings.findChildViewById(rootView, id);
      if (etChildDependentCode == null) {
        break missingId;
      }

      id = R.id.tvFamilyDetails1;
      TextView tvFamilyDetails1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyDetails1 == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.spnCountryCode;
      Spinner spnCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (spnCountryCode == null) {
        break missingId;
      }

      id = R.id.etContactNumber;
      EditText etContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (etContactNumber == null) {
        break missingId;
      }

      id = R.id.tvSelectFile1;
      TextView tvSelectFile1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectFile1 == null) {
        break missingId;
      }

      id = R.id.llSelectFile;
      LinearLayout llSelectFile = ViewBindings.findChildViewById(rootView, id);
      if (llSelectFile == null) {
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

      id = R.id.btnSkip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Reached only when all 29 lookups succeed; the cast requires a LinearLayout root.
      return new ReregistrationMedicalDetailsBinding((LinearLayout) rootView, binding_header, tvScheme1, etScheme, tvOption1, etOption, tvPrincipleMember, etPrincipleMember, tvMembershipNumber, etMembershipNumber, tvValidTill1, tvValidTill, tvBloodType1, spnBloodType, tvChildDependentCode1, etChildDependentCode, tvFamilyDetails1, etName, spnCountryCode, etContactNumber, tvSelectFile1, llSelectFile, btnBrowse, llAttachment, ivAttachment, tvAttachment, tvSize, ivCancel, btnSkip, btnNext);
    }
    // Example: if only tvSize is missing, the 25 views before it are found and id equals
    // R.id.tvSize at the break. ivCancel, btnSkip and btnNext are never searched, and the message
    // ends in a name of the form package:id/tvSize.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
