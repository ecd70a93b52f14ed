/*
 * Binds the drive_media_view screen: an included toolbar, the image, its name and a position
 * label. inflate creates the tree and bind resolves the four ids in the order toolbar, image,
 * name, position, wrapping the toolbar include in its own binding. The object is either complete
 * on return or not created at all.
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

/** Binds drive_media_view: one drive image shown full size. */
public final class DriveMediaViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutToolbarBinding includeTB;

  @NonNull
  public final ImageView ivMedia;

  @NonNull
  public final TextView tvMediaName;

  @NonNull
  public final TextView tvPosition;

  private DriveMediaViewBinding(@NonNull LinearLayout rootView, @NonNull LayoutToolbarBinding includeTB, @NonNull ImageView ivMedia, @NonNull TextView tvMediaName, @NonNull TextView tvPosition) {
    this.rootView = rootView;
    this.includeTB = includeTB;
    this.ivMedia = ivMedia;
    this.tvMediaName = tvMediaName;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriveMediaViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriveMediaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drive_media_view, parent, false);
    // Adds the root only after inflating unattached; parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriveMediaViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includeTB;
      View includeTB = ViewBindings.findChildViewById(rootView, id);
      if (includeTB == null) {
        break missingId;
      }
      // Runs before the image is checked, so an error inside the toolbar's own layout is reported
      // even when this layout's other views are fine.
      LayoutToolbarBinding binding_includeTB = LayoutToolbarBinding.bind(includeTB);

      id = R.id.ivMedia;
      ImageView ivMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivMedia == null) {
        break missingId;
      }

      id = R.id.tvMediaName;
      TextView tvMediaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaName == null) {
        break missingId;
      }

      // Example of the fail path: with toolbar, image and name present but tvPosition absent, id
      // holds R.id.tvPosition at the break and the message names tvPosition; the three earlier
      // references are simply discarded.
      id = R.id.tvPosition;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      return new DriveMediaViewBinding((LinearLayout) rootView, binding_includeTB, ivMedia, tvMediaName, tvPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
