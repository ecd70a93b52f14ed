/*
 * Resolves the views of the circular_detail layout into one object with a field per view. The
 * inflate overloads create the tree and pass its root to bind. bind looks up nine views in a fixed
 * order, builds a nested toolbar binding along the way, and throws NullPointerException naming the
 * first id that is absent. A returned instance therefore has every field non-null, including both
 * the HtmlTextView and the WebView detail views and the attachment ListView.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Binds circular_detail: one message with its attachments.
 */
public final class CircularDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attachmentTV;

  @NonNull
  public final ListView attachmentsListView;

  @NonNull
  public final TextView circularDate;

  /**
   * Typed as the HtmlTextView library class; it and circularWebDetail below are both required, so
   * bind throws if the layout drops either one.
   */
  @NonNull
  public final HtmlTextView circularDetail;

  @NonNull
  public final WebView circularWebDetail;

  @NonNull
  public final TextView descriptionTV;

  /**
   * A LinearLayout nested inside the root LinearLayout; it is found by id like the other children
   * and is separate from rootView.
   */
  @NonNull
  public final LinearLayout docll;

  @NonNull
  public final LayoutToolbarBinding includeTB;

  @NonNull
  public final TextView titleTV;

  /**
   * Private, so instances come only from bind, which passes the views in this exact parameter
   * order; several parameters share the TextView type, so a mismatched order would still compile
   * but would wire fields to the wrong views.
   */
  private CircularDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView attachmentTV, @NonNull ListView attachmentsListView, @NonNull TextView circularDate, @NonNull HtmlTextView circularDetail, @NonNull WebView circularWebDetail, @NonNull TextView descriptionTV, @NonNull LinearLayout docll, @NonNull LayoutToolbarBinding includeTB, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.attachmentTV = attachmentTV;
    this.attachmentsListView = attachmentsListView;
    this.circularDate = circularDate;
    this.circularDetail = circularDetail;
    this.circularWebDetail = circularWebDetail;
    this.descriptionTV = descriptionTV;
    this.docll = docll;
    this.includeTB = includeTB;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircularDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircularDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true the root is added to parent
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.circular_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircularDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the view that could
    // not be found for the error message.
    int id;
    missingId: {
      id = R.id.attachmentTV;
      TextView attachmentTV = ViewBindings.findChildViewById(rootView, id);
      if (attachmentTV == null) {
        break missingId;
      }

      id = R.id.attachmentsListView;
      ListView attachmentsListView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsListView == null) {
        break missingId;
      }

      id = R.id.circularDate;
      TextView circularDate = ViewBindings.findChildViewById(rootView, id);
      if (circularDate == null) {
        break missingId;
      }

      id = R.id.circularDetail;
      HtmlTextView circularDetail = ViewBindings.findChildViewById(rootView, id);
      if (circularDetail == null) {
        break missingId;
      }

      id = R.id.circularWebDetail;
      WebView circularWebDetail = ViewBindings.findChildViewById(rootView, id);
      if (circularWebDetail == null) {
        break missingId;
      }

      id = R.id.descriptionTV;
      TextView descriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTV == null) {
        break missingId;
      }

      id = R.id.docll;
      LinearLayout docll = ViewBindings.findChildViewById(rootView, id);
      if (docll == null) {
        break missingId;
      }

      // The toolbar is checked eighth, so any of the first seven views being absent is reported
      // before a problem inside the include; LayoutToolbarBinding.bind may itself throw for a view
      // it cannot find inside the toolbar.
      id = R.id.includeTB;
      View includeTB = ViewBindings.findChildViewById(rootView, id);
      if (includeTB == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_includeTB = LayoutToolbarBinding.bind(includeTB);

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      return new CircularDetailBinding((LinearLayout) rootView, attachmentTV, attachmentsListView, circularDate, circularDetail, circularWebDetail, descriptionTV, docll, binding_includeTB, titleTV);
    }
    // getResourceName turns the numeric id into its package:type/name form; for example, an absent
    // titleTV yields a message ending in id/titleTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
