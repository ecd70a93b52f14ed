/*
 * Holds typed references to the attachment icon and three text views of a notification_list_items
 * row. inflate creates the row and hands it to bind. bind looks up the four ids in order and
 * constructs the holder only when all are found, so the fields are never null.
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

/**
 * Binds notification_list_items: one notification row.
 */
public final class NotificationListItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAttachment;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private: only bind creates instances, after all four lookups have succeeded.
   */
  private NotificationListItemsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAttachment, @NonNull TextView tvDate, @NonNull TextView tvSubject, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAttachment = ivAttachment;
    this.tvDate = tvDate;
    this.tvSubject = tvSubject;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, and the parent only gives the root its LayoutParams. addView below
    // attaches it when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationListItemsBinding bind(@NonNull View rootView) {
    int id;
    // The id is assigned before each lookup, so a break leaves it pointing at the first missing
    // view. With ivAttachment and tvDate both absent, ivAttachment is reported.
    missingId: {
      id = R.id.ivAttachment;
      ImageView ivAttachment = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachment == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvSubject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new NotificationListItemsBinding((LinearLayout) rootView, ivAttachment, tvDate, tvSubject, tvUserName);
    }
    // getResourceName turns the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
