/*
 * Binds a detail page built from a LinearLayout root: one included toolbar, seven pairs of text
 * views, and a document group of a container, an icon and two more text views. bind checks the
 * toolbar first, then the pairs in a fixed order, then the document views. It throws on the first
 * absent id, so a broken toolbar include is reported before any detail view. Every view comes from
 * a search of the whole tree below the root, so nesting within the layout does not affect the
 * result.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/** Binds fee_payer_detail: a fee payer's details and its document. */
public final class FeePayerDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included toolbar; its inner views are reached through this object.
   */
  @NonNull
  public final LayoutToolbarBinding includeTB;

  @NonNull
  public final TextView tvFeePayerName;

  @NonNull
  public final TextView tvFeePayerName1;

  @NonNull
  public final TextView tvFeePayerType;

  @NonNull
  public final TextView tvFeePayerType1;

  @NonNull
  public final TextView tvEmailId;

  @NonNull
  public final TextView tvEmailId1;

  @NonNull
  public final TextView tvWorkTelephone;

  @NonNull
  public final TextView tvWorkTelephone1;

  @NonNull
  public final TextView tvMobileNumber;

  @NonNull
  public final TextView tvMobileNumber1;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddress1;

  @NonNull
  public final TextView tvCheckCredit;

  @NonNull
  public final TextView tvCheckCredit1;

  /**
   * A single text view with no unsuffixed partner among the fields, unlike the seven pairs above
   * it.
   */
  @NonNull
  public final TextView tvDocument1;

  /**
   * Found by searching the whole tree under the root, so bind works the same whether or not
   * ivAttachment and tvAttachment sit inside this container.
   */
  @NonNull
  public final LinearLayout llDocument;

  @NonNull
  public final ImageView ivAttachment;

  @NonNull
  public final TextView tvAttachment;

  /**
   * Private; bind is the only way to get an instance, and it passes only views that were found.
   */
  private FeePayerDetailBinding(@NonNull LinearLayout rootView, @NonNull LayoutToolbarBinding includeTB, @NonNull TextView tvFeePayerName, @NonNull TextView tvFeePayerName1, @NonNull TextView tvFeePayerType, @NonNull TextView tvFeePayerType1, @NonNull TextView tvEmailId, @NonNull TextView tvEmailId1, @NonNull TextView tvWorkTelephone, @NonNull TextView tvWorkTelephone1, @NonNull TextView tvMobileNumber, @NonNull TextView tvMobileNumber1, @NonNull TextView tvAddress, @NonNull TextView tvAddress1, @NonNull TextView tvCheckCredit, @NonNull TextView tvCheckCredit1, @NonNull TextView tvDocument1, @NonNull LinearLayout llDocument, @NonNull ImageView ivAttachment, @NonNull TextView tvAttachment) {
    this.rootView = rootView;
    this.includeTB = includeTB;
    this.tvFeePayerName = tvFeePayerName;
    this.tvFeePayerName1 = tvFeePayerName1;
    this.tvFeePayerType = tvFeePayerType;
    this.tvFeePayerType1 = tvFeePayerType1;
    this.tvEmailId = tvEmailId;
    this.tvEmailId1 = tvEmailId1;
    this.tvWorkTelephone = tvWorkTelephone;
    this.tvWorkTelephone1 = tvWorkTelephone1;
    this.tvMobileNumber = tvMobileNumber;
    this.tvMobileNumber1 = tvMobileNumber1;
    this.tvAddress = tvAddress;
    this.tvAddress1 = tvAddress1;
    this.tvCheckCredit = tvCheckCredit;
    this.tvCheckCredit1 = tvCheckCredit1;
    this.tvDocument1 = tvDocument1;
    this.llDocument = llDocument;
    this.ivAttachment = ivAttachment;
    this.tvAttachment = tvAttachment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeePayerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeePayerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent, if any, only shapes the layout
    // params.
    View root = inflater.inflate(R.layout.fee_payer_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeePayerDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being checked so the exception after the block names the failing view.
    int id;
    missingId: {
      id = R.id.includeTB;
      View includeTB = ViewBindings.findChildViewById(rootView, id);
      if (includeTB == null) {
        break missingId;
      }
      // The toolbar's own bind can throw with an id from inside the toolbar include, before any
      // detail field is looked up.
      LayoutToolbarBinding binding_includeTB = LayoutToolbarBinding.bind(includeTB);

      id = R.id.tvFeePayerName;
      TextView tvFeePayerName = ViewBindings.findChildViewById(rootView, id);
      if (tvFeePayerName == null) {
        break missingId;
      }

      // Each pair's second view is checked right after its first, so a missing view is reported in
      // pair order, e.g. tvEmailId1 before tvWorkTelephone.
      id = R.id.tvFeePayerName1;
      TextView tvFeePayerName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeePayerName1 == null) {
        break missingId;
      }

      id = R.id.tvFeePayerType;
      TextView tvFeePayerType = ViewBindings.findChildViewById(rootView, id);
      if (tvFeePayerType == null) {
        break missingId;
      }

      id = R.id.tvFeePayerType1;
      TextView tvFeePayerType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeePayerType1 == null) {
        break missingId;
      }

      id = R.id.tvEmailId;
      TextView tvEmailId = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailId == null) {
        break missingId;
      }

      id = R.id.tvEmailId1;
      TextView tvEmailId1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailId1 == null) {
        break missingId;
      }

      id = R.id.tvWorkTelephone;
      TextView tvWorkTelephone = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTelephone == null) {
        break missingId;
      }

      id = R.id.tvWorkTelephone1;
      TextView tvWorkTelephone1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTelephone1 == null) {
        break missingId;
      }

      id = R.id.tvMobileNumber;
      TextView tvMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNumber == null) {
        break missingId;
      }

      id = R.id.tvMobileNumber1;
      TextView tvMobileNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNumber1 == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAddress1;
      TextView tvAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress1 == null) {
        break missingId;
      }

      id = R.id.tvCheckCredit;
      TextView tvCheckCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckCredit == null) {
        break missingId;
      }

      id = R.id.tvCheckCredit1;
      TextView tvCheckCredit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckCredit1 == null) {
        break missingId;
      }

      // The document views are checked last; a layout that only lacks these still fails the whole
      // bind.
      id = R.id.tvDocument1;
      TextView tvDocument1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDocument1 == null) {
        break missingId;
      }

      id = R.id.llDocument;
      LinearLayout llDocument = ViewBindings.findChildViewById(rootView, id);
      if (llDocument == null) {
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

      // The cast requires the layout's root to be a LinearLayout; otherwise ClassCastException is
      // thrown here.
      return new FeePayerDetailBinding((LinearLayout) rootView, binding_includeTB, tvFeePayerName, tvFeePayerName1, tvFeePayerType, tvFeePayerType1, tvEmailId, tvEmailId1, tvWorkTelephone, tvWorkTelephone1, tvMobileNumber, tvMobileNumber1, tvAddress, tvAddress1, tvCheckCredit, tvCheckCredit1, tvDocument1, llDocument, ivAttachment, tvAttachment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
