/*
 * Binds the hostel_details_activity layout: a toolbar include, twelve name-paired text views for
 * the allotment fields and a four-view attachment group. inflate builds the tree and always hands
 * its root to bind. bind checks each child by id in field order and only calls the private
 * constructor once all twenty-nine are found. A missing child ends the walk at that point with an
 * exception naming its id. The root must be a LinearLayout, because bind casts it.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/** Binds hostel_details_activity: one hostel allotment and its document. */
public final class HostelDetailsActivityBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same view that was passed to bind, now typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a LayoutToolbarBinding built from the include's root view, so toolbar children are
   * reached through it rather than through fields here.
   */
  @NonNull
  public final LayoutToolbarBinding includeTB;

  /**
   * Twelve pairs follow, each tvX1 declared just before its tvX, from hostel code to remark; the
   * constructor and bind keep this same order, so lookups start with tvHostelCode1.
   */
  @NonNull
  public final TextView tvHostelCode1;

  @NonNull
  public final TextView tvHostelCode;

  @NonNull
  public final TextView tvBuildingCode1;

  @NonNull
  public final TextView tvBuildingCode;

  @NonNull
  public final TextView tvFloorNo1;

  @NonNull
  public final TextView tvFloorNo;

  @NonNull
  public final TextView tvRoomNo1;

  @NonNull
  public final TextView tvRoomNo;

  @NonNull
  public final TextView tvRoomType1;

  @NonNull
  public final TextView tvRoomType;

  @NonNull
  public final TextView tvAllotmentdate1;

  @NonNull
  public final TextView tvAllotmentdate;

  @NonNull
  public final TextView tvAllotedBy1;

  @NonNull
  public final TextView tvAllotedBy;

  @NonNull
  public final TextView tvStatus1;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvCheckinDate1;

  @NonNull
  public final TextView tvCheckinDate;

  @NonNull
  public final TextView tvCheckOutDate1;

  @NonNull
  public final TextView tvCheckOutDate;

  @NonNull
  public final TextView tvBedNo1;

  @NonNull
  public final TextView tvBedNo;

  @NonNull
  public final TextView tvRemark1;

  @NonNull
  public final TextView tvRemark;

  /**
   * The last four fields form the attachment group and use three view types: LinearLayout,
   * RelativeLayout, ImageView, plus one TextView; bind checks them only after every text pair was
   * found.
   */
  @NonNull
  public final LinearLayout llAttachment;

  @NonNull
  public final RelativeLayout rlAttachment;

  @NonNull
  public final ImageView ivAttachment;

  @NonNull
  public final TextView tvAttachment;

  /**
   * Thirty parameters, rootView plus twenty-nine children, twenty-five of them TextView; since a
   * swap between two TextView arguments compiles, bind must keep this exact order.
   */
  private HostelDetailsActivityBinding(@NonNull LinearLayout rootView, @NonNull LayoutToolbarBinding includeTB, @NonNull TextView tvHostelCode1, @NonNull TextView tvHostelCode, @NonNull TextView tvBuildingCode1, @NonNull TextView tvBuildingCode, @NonNull TextView tvFloorNo1, @NonNull TextView tvFloorNo, @NonNull TextView tvRoomNo1, @NonNull TextView tvRoomNo, @NonNull TextView tvRoomType1, @NonNull TextView tvRoomType, @NonNull TextView tvAllotmentdate1, @NonNull TextView tvAllotmentdate, @NonNull TextView tvAllotedBy1, @NonNull TextView tvAllotedBy, @NonNull TextView tvStatus1, @NonNull TextView tvStatus, @NonNull TextView tvCheckinDate1, @NonNull TextView tvCheckinDate, @NonNull TextView tvCheckOutDate1, @NonNull TextView tvCheckOutDate, @NonNull TextView tvBedNo1, @NonNull TextView tvBedNo, @NonNull TextView tvRemark1, @NonNull TextView tvRemark, @NonNull LinearLayout llAttachment, @NonNull RelativeLayout rlAttachment, @NonNull ImageView ivAttachment, @NonNull TextView tvAttachment) {
    this.rootView = rootView;
    this.includeTB = includeTB;
    this.tvHostelCode1 = tvHostelCode1;
    this.tvHostelCode = tvHostelCode;
    this.tvBuildingCode1 = tvBuildingCode1;
    this.tvBuildingCode = tvBuildingCode;
    this.tvFloorNo1 = tvFloorNo1;
    this.tvFloorNo = tvFloorNo;
    this.tvRoomNo1 = tvRoomNo1;
    this.tvRoomNo = tvRoomNo;
    this.tvRoomType1 = tvRoomType1;
    this.tvRoomType = tvRoomType;
    this.tvAllotmentdate1 = tvAllotmentdate1;
    this.tvAllotmentdate = tvAllotmentdate;
    this.tvAllotedBy1 = tvAllotedBy1;
    this.tvAllotedBy = tvAllotedBy;
    this.tvStatus1 = tvStatus1;
    this.tvStatus = tvStatus;
    this.tvCheckinDate1 = tvCheckinDate1;
    this.tvCheckinDate = tvCheckinDate;
    this.tvCheckOutDate1 = tvCheckOutDate1;
    this.tvCheckOutDate = tvCheckOutDate;
    this.tvBedNo1 = tvBedNo1;
    this.tvBedNo = tvBedNo;
    this.tvRemark1 = tvRemark1;
    this.tvRemark = tvRemark;
    this.llAttachment = llAttachment;
    this.rlAttachment = rlAttachment;
    this.ivAttachment = ivAttachment;
    this.tvAttachment = tvAttachment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HostelDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout params are not applied and the caller must attach the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HostelDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, which only supplies layout params; the addView
    // below attaches, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hostel_details_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HostelDetailsActivityBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before its lookup, so any break out of this block leaves id naming the
    // view that was not found.
    missingId: {
      id = R.id.includeTB;
      View includeTB = ViewBindings.findChildViewById(rootView, id);
      if (includeTB == null) {
        break missingId;
      }
      // The toolbar include is wrapped at once, before the text lookups, so that binding exists
      // even if a later check fails.
      LayoutToolbarBinding binding_includeTB = LayoutToolbarBinding.bind(includeTB);

      id = R.id.tvHostelCode1;
      TextView tvHostelCode1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHostelCode1 == null) {
        break missingId;
      }

      id = R.id.tvHostelCode;
      TextView tvHostelCode = ViewBindings.findChildViewById(rootView, id);
      if (tvHostelCode == null) {
        break missingId;
      }

      id = R.id.tvBuildingCode1;
      TextView tvBuildingCode1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingCode1 == null) {
        break missingId;
      }

      id = R.id.tvBuildingCode;
      TextView tvBuildingCode = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingCode == null) {
        break missingId;
      }

      id = R.id.tvFloorNo1;
      TextView tvFloorNo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFloorNo1 == null) {
        break missingId;
      }

      id = R.id.tvFloorNo;
      TextView tvFloorNo = ViewBindings.findChildViewById(rootView, id);
      if (tvFloorNo == null) {
        break missingId;
      }

      id = R.id.tvRoomNo1;
      TextView tvRoomNo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomNo1 == null) {
        break missingId;
      }

      id = R.id.tvRoomNo;
      TextView tvRoomNo = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomNo == null) {
        break missingId;
      }

      id = R.id.tvRoomType1;
      TextView tvRoomType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomType1 == null) {
        break missingId;
      }

      id = R.id.tvRoomType;
      TextView tvRoomType = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomType == null) {
        break missingId;
      }

      id = R.id.tvAllotmentdate1;
      TextView tvAllotmentdate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAllotmentdate1 == null) {
        break missingId;
      }

      id = R.id.tvAllotmentdate;
      TextView tvAllotmentdate = ViewBindings.findChildViewById(rootView, id);
      if (tvAllotmentdate == null) {
        break missingId;
      }

      id = R.id.tvAllotedBy1;
      TextView tvAllotedBy1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAllotedBy1 == null) {
        break missingId;
      }

      id = R.id.tvAllotedBy;
      TextView tvAllotedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvAllotedBy == null) {
        break missingId;
      }

      id = R.id.tvStatus1;
      TextView tvStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus1 == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvCheckinDate1;
      TextView tvCheckinDate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckinDate1 == null) {
        break missingId;
      }

      id = R.id.tvCheckinDate;
      TextView tvCheckinDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckinDate == null) {
        break missingId;
      }

      id = R.id.tvCheckOutDate1;
      TextView tvCheckOutDate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckOutDate1 == null) {
        break missingId;
      }

      id = R.id.tvCheckOutDate;
      TextView tvCheckOutDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckOutDate == null) {
        break missingId;
      }

      id = R.id.tvBedNo1;
      TextView tvBedNo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBedNo1 == null) {
        break missingId;
      }

      id = R.id.tvBedNo;
      TextView tvBedNo = ViewBindings.findChildViewById(rootView, id);
      if (tvBedNo == null) {
        break missingId;
      }

      id = R.id.tvRemark1;
      TextView tvRemark1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark1 == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // findChildViewById returns the type of the local it is assigned to, so a view with this id
      // but a class other than LinearLayout (or RelativeLayout below) fails with
      // ClassCastException, not with the missing-id exception.
      id = R.id.llAttachment;
      LinearLayout llAttachment = ViewBindings.findChildViewById(rootView, id);
      if (llAttachment == null) {
        break missingId;
      }

      id = R.id.rlAttachment;
      RelativeLayout rlAttachment = ViewBindings.findChildViewById(rootView, id);
      if (rlAttachment == null) {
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

      // Reached only when all twenty-nine lookups succeeded; the root cast happens here, so a root
      // of another type fails at this point.
      return new HostelDetailsActivityBinding((LinearLayout) rootView, binding_includeTB, tvHostelCode1, tvHostelCode, tvBuildingCode1, tvBuildingCode, tvFloorNo1, tvFloorNo, tvRoomNo1, tvRoomNo, tvRoomType1, tvRoomType, tvAllotmentdate1, tvAllotmentdate, tvAllotedBy1, tvAllotedBy, tvStatus1, tvStatus, tvCheckinDate1, tvCheckinDate, tvCheckOutDate1, tvCheckOutDate, tvBedNo1, tvBedNo, tvRemark1, tvRemark, llAttachment, rlAttachment, ivAttachment, tvAttachment);
    }
    // Example: if every view exists except tvCheckinDate, seventeen checks pass (toolbar plus
    // eight pairs), tvCheckinDate1 is found, and the break comes next; id is R.id.tvCheckinDate
    // and no attachment view is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
