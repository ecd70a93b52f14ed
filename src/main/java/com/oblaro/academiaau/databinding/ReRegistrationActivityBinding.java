/*
 * Gives typed access to the title, body text and two buttons of the re_registration_activity
 * layout. Both inflate overloads end in bind, which requires all four ids, looked up in the order
 * tvTitle, content, completeRegistration, completeLater. bind throws a NullPointerException naming
 * the first id that is absent.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/** Binds re_registration_activity, the prompt to complete re-registration now or later. */
public final class ReRegistrationActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Found under R.id.content from the app's own R class. Like the other fields, it must be a
   * TextView or the assignment in bind fails its cast.
   */
  @NonNull
  public final TextView content;

  @NonNull
  public final Button completeRegistration;

  @NonNull
  public final Button completeLater;

  private ReRegistrationActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView content, @NonNull Button completeRegistration, @NonNull Button completeLater) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.content = content;
    this.completeRegistration = completeRegistration;
    this.completeLater = completeLater;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReRegistrationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReRegistrationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand after inflating with attach false; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.re_registration_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReRegistrationActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.completeRegistration;
      Button completeRegistration = ViewBindings.findChildViewById(rootView, id);
      if (completeRegistration == null) {
        break missingId;
      }

      id = R.id.completeLater;
      Button completeLater = ViewBindings.findChildViewById(rootView, id);
      if (completeLater == null) {
        break missingId;
      }

      // The cast comes only after all lookups, so a root that is not a LinearLayout but has every
      // id fails with ClassCastException.
      return new ReRegistrationActivityBinding((LinearLayout) rootView, tvTitle, content, completeRegistration, completeLater);
    }
    // If only completeLater is missing, every earlier lookup passes, id holds R.id.completeLater,
    // and the message ends with a name of the form package:id/completeLater.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
