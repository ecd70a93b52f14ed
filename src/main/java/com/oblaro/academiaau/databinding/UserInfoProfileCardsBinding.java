/*
 * Binds the profile-cards layout: six CardViews, their six text views and a SuperStateView under a
 * FrameLayout root. It is reached two ways: through its own inflate, or through
 * UserInfoActivityBinding.bind, which passes it the included view. In either case bind checks all
 * thirteen children in field order. It builds the instance only when every one is found, and
 * otherwise throws a NullPointerException naming the first missing id.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cipolat.superstateview.SuperStateView;
import com.oblaro.academiaau.R;

/**
 * Binds user_info_profile_cards, the six profile section cards and the empty state over them.
 */
public final class UserInfoProfileCardsBinding implements ViewBinding {
  /**
   * A FrameLayout root, unlike the LinearLayout roots of the other bindings here; bind casts to
   * this type, so the included layout's root must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardDisciplinaryAction;

  @NonNull
  public final CardView cardDocuments;

  @NonNull
  public final CardView cardFeePayer;

  @NonNull
  public final CardView cardMedicalCondition;

  @NonNull
  public final CardView cardParentsDetails;

  @NonNull
  public final CardView cardPersonalDetails;

  /**
   * Typed as SuperStateView from the superstateview library; a view of another class under this id
   * throws ClassCastException when bind assigns it.
   */
  @NonNull
  public final SuperStateView superStateView;

  @NonNull
  public final TextView tvDisciplinaryAction1;

  @NonNull
  public final TextView tvDocuments1;

  @NonNull
  public final TextView tvFeePayer1;

  @NonNull
  public final TextView tvMedicalCondition1;

  @NonNull
  public final TextView tvParentsDetails1;

  @NonNull
  public final TextView tvPersonalDetails1;

  /**
   * Private, so bind is the only caller. The six CardView parameters and the six TextView
   * parameters each share a type, so the argument order in bind must match this list exactly or a
   * card is bound to the wrong field without any compile error.
   */
  private UserInfoProfileCardsBinding(@NonNull FrameLayout rootView, @NonNull CardView cardDisciplinaryAction, @NonNull CardView cardDocuments, @NonNull CardView cardFeePayer, @NonNull CardView cardMedicalCondition, @NonNull CardView cardParentsDetails, @NonNull CardView cardPersonalDetails, @NonNull SuperStateView superStateView, @NonNull TextView tvDisciplinaryAction1, @NonNull TextView tvDocuments1, @NonNull TextView tvFeePayer1, @NonNull TextView tvMedicalCondition1, @NonNull TextView tvParentsDetails1, @NonNull TextView tvPersonalDetails1) {
    this.rootView = rootView;
    this.cardDisciplinaryAction = cardDisciplinaryAction;
    this.cardDocuments = cardDocuments;
    this.cardFeePayer = cardFeePayer;
    this.cardMedicalCondition = cardMedicalCondition;
    this.cardParentsDetails = cardParentsDetails;
    this.cardPersonalDetails = cardPersonalDetails;
    this.superStateView = superStateView;
    this.tvDisciplinaryAction1 = tvDisciplinaryAction1;
    this.tvDocuments1 = tvDocuments1;
    this.tvFeePayer1 = tvFeePayer1;
    this.tvMedicalCondition1 = tvMedicalCondition1;
    this.tvParentsDetails1 = tvParentsDetails1;
    this.tvPersonalDetails1 = tvPersonalDetails1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoProfileCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoProfileCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for LayoutParams only; the root is attached afterwards when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.user_info_profile_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoProfileCardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cards are checked first, then superStateView, then the text views. Because lookups
      // stop at the first gap, a layout missing both a card and a text view reports only the card.
      id = R.id.cardDisciplinaryAction;
      CardView cardDisciplinaryAction = ViewBindings.findChildViewById(rootView, id);
      if (cardDisciplinaryAction == null) {
        break missingId;
      }

      id = R.id.cardDocuments;
      CardView cardDocuments = ViewBindings.findChildViewById(rootView, id);
      if (cardDocuments == null) {
        break missingId;
      }

      id = R.id.cardFeePayer;
      CardView cardFeePayer = ViewBindings.findChildViewById(rootView, id);
      if (cardFeePayer == null) {
        break missingId;
      }

      id = R.id.cardMedicalCondition;
      CardView cardMedicalCondition = ViewBindings.findChildViewById(rootView, id);
      if (cardMedicalCondition == null) {
        break missingId;
      }

      id = R.id.cardParentsDetails;
      CardView cardParentsDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardParentsDetails == null) {
        break missingId;
      }

      id = R.id.cardPersonalDetails;
      CardView cardPersonalDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardPersonalDetails == null) {
        break missingId;
      }

      // Checked after all six cards; if this view is absent, the error names superStateView even
      // when text views are also missing.
      id = R.id.superStateView;
      SuperStateView superStateView = ViewBindings.findChildViewById(rootView, id);
      if (superStateView == null) {
        break missingId;
      }

      // id is reassigned before each of these text-view lookups so that the throw reports the
      // right name.
      id = R.id.tvDisciplinaryAction1;
      TextView tvDisciplinaryAction1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDisciplinaryAction1 == null) {
        break missingId;
      }

      id = R.id.tvDocuments1;
      TextView tvDocuments1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDocuments1 == null) {
        break missingId;
      }

      id = R.id.tvFeePayer1;
      TextView tvFeePayer1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFeePayer1 == null) {
        break missingId;
      }

      id = R.id.tvMedicalCondition1;
      TextView tvMedicalCondition1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicalCondition1 == null) {
        break missingId;
      }

      id = R.id.tvParentsDetails1;
      TextView tvParentsDetails1 = ViewBindings.findChildViewById(rootView, id);
      if (tvParentsDetails1 == null) {
        break missingId;
      }

      // The last lookup. Passing it means every required child exists, and control reaches the
      // return instead of the throw.
      id = R.id.tvPersonalDetails1;
      TextView tvPersonalDetails1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalDetails1 == null) {
        break missingId;
      }

      // Casting to FrameLayout here is what enforces the root type described on the rootView
      // field.
      return new UserInfoProfileCardsBinding((FrameLayout) rootView, cardDisciplinaryAction, cardDocuments, cardFeePayer, cardMedicalCondition, cardParentsDetails, cardPersonalDetails, superStateView, tvDisciplinaryAction1, tvDocuments1, tvFeePayer1, tvMedicalCondition1, tvParentsDetails1, tvPersonalDetails1);
    }
    // Reached only when a lookup broke out of the block; the failed id becomes a resource name in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
