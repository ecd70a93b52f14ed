/*
 * Gives typed access to the community_add_activity layout: a close header, several TextViews, a
 * community Spinner, a remark EditText and a submit Button. inflate builds the tree, and bind
 * walks eight ids in order, wrapping the header include in LayoutCloseHeaderBinding. bind throws
 * NullPointerException naming the first id it cannot find. Callers reach the views only through
 * the returned instance, whose getRoot returns the LinearLayout containing them.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/** Binds community_add_activity: the join-a-community form. */
public final class CommunityAddActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding over the included header, so the header's inner views are reached through
   * LayoutCloseHeaderBinding rather than through fields of this class.
   */
  @NonNull
  public final LayoutCloseHeaderBinding header;

  @NonNull
  public final TextView tvCommunityName1;

  /**
   * tvDOJ1 and tvDOJ are separate ids; each is looked up and required on its own.
   */
  @NonNull
  public final TextView tvDOJ1;

  @NonNull
  public final TextView tvRemark1;

  @NonNull
  public final TextView tvDOJ;

  @NonNull
  public final Spinner spnCommunityName;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final Button btnSubmit;

  /**
   * Takes the eight resolved children in the same order that bind supplies them; keep this
   * parameter list and the constructor call in bind aligned when adding a view.
   */
  private CommunityAddActivityBinding(@NonNull LinearLayout rootView, @NonNull LayoutCloseHeaderBinding header, @NonNull TextView tvCommunityName1, @NonNull TextView tvDOJ1, @NonNull TextView tvRemark1, @NonNull TextView tvDOJ, @NonNull Spinner spnCommunityName, @NonNull EditText etRemark, @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.header = header;
    this.tvCommunityName1 = tvCommunityName1;
    this.tvDOJ1 = tvDOJ1;
    this.tvRemark1 = tvRemark1;
    this.tvDOJ = tvDOJ;
    this.spnCommunityName = spnCommunityName;
    this.etRemark = etRemark;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityAddActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityAddActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent is only given to addView when attachToParent is true, so
    // that combination needs a non-null parent.
    View root = inflater.inflate(R.layout.community_add_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityAddActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header's own bind runs as soon as its root is found, so a view absent inside the
      // header is reported before tvCommunityName1 and the later ids are checked.
      LayoutCloseHeaderBinding binding_header = LayoutCloseHeaderBinding.bind(header);

      id = R.id.tvCommunityName1;
      TextView tvCommunityName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityName1 == null) {
        break missingId;
      }

      id = R.id.tvDOJ1;
      TextView tvDOJ1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDOJ1 == null) {
        break missingId;
      }

      id = R.id.tvRemark1;
      TextView tvRemark1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark1 == null) {
        break missingId;
      }

      id = R.id.tvDOJ;
      TextView tvDOJ = ViewBindings.findChildViewById(rootView, id);
      if (tvDOJ == null) {
        break missingId;
      }

      id = R.id.spnCommunityName;
      Spinner spnCommunityName = ViewBindings.findChildViewById(rootView, id);
      if (spnCommunityName == null) {
        break missingId;
      }

      id = R.id.etRemark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      return new CommunityAddActivityBinding((LinearLayout) rootView, binding_header, tvCommunityName1, tvDOJ1, tvRemark1, tvDOJ, spnCommunityName, etRemark, btnSubmit);
    }
    // Reached only through a break; for example, with spnCommunityName absent, id was last set to
    // R.id.spnCommunityName, so that name appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
