/*
 * Keeps references to the eight views of one inflated request_bottom tree: three LinearLayout
 * tabs, each with its TextView, split by two plain dividers. There is no included layout, so bind
 * only runs eight lookups in declaration order and then a cast. The first absent ID ends it with
 * an exception naming that ID.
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

/** Binds request_bottom, the transfer screens' bottom bar of follow-up, approval and execution tabs. */
public final class RequestBottomBinding implements ViewBinding {
  /**
   * Root of request_bottom; getRoot returns it so a caller can place the bar in a screen.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Tab container. llFollowup spells the word with a lowercase u while tvFollowUp does not, and
   * the IDs in the layout must match these exact spellings.
   */
  @NonNull
  public final LinearLayout llFollowup;

  @NonNull
  public final TextView tvFollowUp;

  /**
   * Dividers are typed as View, so any widget with these IDs satisfies the lookup.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final LinearLayout llApproval;

  @NonNull
  public final TextView tvApproval;

  @NonNull
  public final View divider2;

  @NonNull
  public final LinearLayout llExecution;

  @NonNull
  public final TextView tvExecution;

  /**
   * Private, so a RequestBottomBinding exists only after bind has found all eight views.
   */
  private RequestBottomBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFollowup, @NonNull TextView tvFollowUp, @NonNull View divider1, @NonNull LinearLayout llApproval, @NonNull TextView tvApproval, @NonNull View divider2, @NonNull LinearLayout llExecution, @NonNull TextView tvExecution) {
    this.rootView = rootView;
    this.llFollowup = llFollowup;
    this.tvFollowUp = tvFollowUp;
    this.divider1 = divider1;
    this.llApproval = llApproval;
    this.tvApproval = tvApproval;
    this.divider2 = divider2;
    this.llExecution = llExecution;
    this.tvExecution = tvExecution;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the branch below adds the root to parent when asked, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.request_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestBottomBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check jumps past the return to the error path, with id holding the ID it just
    // searched for.
    missingId: {
      id = R.id.llFollowup;
      LinearLayout llFollowup = ViewBindings.findChildViewById(rootView, id);
      if (llFollowup == null) {
        break missingId;
      }

      id = R.id.tvFollowUp;
      TextView tvFollowUp = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowUp == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.llApproval;
      LinearLayout llApproval = ViewBindings.findChildViewById(rootView, id);
      if (llApproval == null) {
        break missingId;
      }

      id = R.id.tvApproval;
      TextView tvApproval = ViewBindings.findChildViewById(rootView, id);
      if (tvApproval == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.llExecution;
      LinearLayout llExecution = ViewBindings.findChildViewById(rootView, id);
      if (llExecution == null) {
        break missingId;
      }

      id = R.id.tvExecution;
      TextView tvExecution = ViewBindings.findChildViewById(rootView, id);
      if (tvExecution == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of request_bottom is not a LinearLayout.
      return new RequestBottomBinding((LinearLayout) rootView, llFollowup, tvFollowUp, divider1, llApproval, tvApproval, divider2, llExecution, tvExecution);
    }
    // Example: if llApproval is missing, the three views before it are found and id is
    // R.id.llApproval at the break. The message then ends in a name of the form
    // package:id/llApproval.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
