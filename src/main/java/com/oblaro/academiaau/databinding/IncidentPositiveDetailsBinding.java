/*
 * Holds typed references to the views of incident_positive_details so that a screen can fill them
 * without looking up ids itself. The inflate methods build the view tree and pass it to bind, or a
 * caller can pass bind a tree it already has. bind looks up the toolbar include and 23 other views
 * in a fixed order. It builds the binding only when every one of them is found, and otherwise
 * throws an exception naming the first id it could not find. After that the binding keeps no state
 * beyond its final references.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/** Binds incident_positive_details: a positive incident, field by field, and its documents. */
public final class IncidentPositiveDetailsBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot. It is the same view object that was handed to
   * bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the nested LayoutToolbarBinding rather than as a raw view. Callers reach the Toolbar
   * as includeTB.groupToolbar and the AppBarLayout as includeTB.getRoot().
   */
  @NonNull
  public final LayoutToolbarBinding includeTB;

  /**
   * The TextViews come in pairs: a name and the same name with the suffix 1. The one exception is
   * tvDocument1, which has no unsuffixed partner.
   */
  @NonNull
  public final TextView tvTypeIncident;

  @NonNull
  public final TextView tvTypeIncident1;

  @NonNull
  public final TextView tvDOI;

  @NonNull
  public final TextView tvDOI1;

  @NonNull
  public final TextView tvCategoryIncident;

  @NonNull
  public final TextView tvCategoryIncident1;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvRating1;

  @NonNull
  public final TextView tvHonour;

  @NonNull
  public final TextView tvHonour1;

  @NonNull
  public final TextView tvReportedBy;

  @NonNull
  public final TextView tvReportedBy1;

  @NonNull
  public final TextView tvReporterName;

  @NonNull
  public final TextView tvReporterName1;

  @NonNull
  public final TextView tvStudentInvolve;

  @NonNull
  public final TextView tvStudentInvolve1;

  @NonNull
  public final TextView tvIncidentDetail;

  @NonNull
  public final TextView tvIncidentDetail1;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRemark1;

  @NonNull
  public final TextView tvDocument1;

  /**
   * llDocuments and lvDocument are found by separate id lookups. bind assumes nothing about how
   * the two are nested.
   */
  @NonNull
  public final LinearLayout llDocuments;

  @NonNull
  public final ListView lvDocument;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no public
   * field is ever null. The order of the parameters must match the call inside bind.
   */
  private IncidentPositiveDetailsBinding(@NonNull LinearLayout rootView, @NonNull LayoutToolbarBinding includeTB, @NonNull TextView tvTypeIncident, @NonNull TextView tvTypeIncident1, @NonNull TextView tvDOI, @NonNull TextView tvDOI1, @NonNull TextView tvCategoryIncident, @NonNull TextView tvCategoryIncident1, @NonNull TextView tvRating, @NonNull TextView tvRating1, @NonNull TextView tvHonour, @NonNull TextView tvHonour1, @NonNull TextView tvReportedBy, @NonNull TextView tvReportedBy1, @NonNull TextView tvReporterName, @NonNull TextView tvReporterName1, @NonNull TextView tvStudentInvolve, @NonNull TextView tvStudentInvolve1, @NonNull TextView tvIncidentDetail, @NonNull TextView tvIncidentDetail1, @NonNull TextView tvRemark, @NonNull TextView tvRemark1, @NonNull TextView tvDocument1, @NonNull LinearLayout llDocuments, @NonNull ListView lvDocument) {
    this.rootView = rootView;
    this.includeTB = includeTB;
    this.tvTypeIncident = tvTypeIncident;
    this.tvTypeIncident1 = tvTypeIncident1;
    this.tvDOI = tvDOI;
    this.tvDOI1 = tvDOI1;
    this.tvCategoryIncident = tvCategoryIncident;
    this.tvCategoryIncident1 = tvCategoryIncident1;
    this.tvRating = tvRating;
    this.tvRating1 = tvRating1;
    this.tvHonour = tvHonour;
    this.tvHonour1 = tvHonour1;
    this.tvReportedBy = tvReportedBy;
    this.tvReportedBy1 = tvReportedBy1;
    this.tvReporterName = tvReporterName;
    this.tvReporterName1 = tvReporterName1;
    this.tvStudentInvolve = tvStudentInvolve;
    this.tvStudentInvolve1 = tvStudentInvolve1;
    this.tvIncidentDetail = tvIncidentDetail;
    this.tvIncidentDetail1 = tvIncidentDetail1;
    this.tvRemark = tvRemark;
    this.tvRemark1 = tvRemark1;
    this.tvDocument1 = tvDocument1;
    this.llDocuments = llDocuments;
    this.lvDocument = lvDocument;
  }

  /**
   * The return type is narrowed to LinearLayout, so callers can use LinearLayout methods on the
   * root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root is not given layout params by
   * a container, so use the three-argument form when the view will sit inside one.
   */
  @NonNull
  public static IncidentPositiveDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because parent.addView
   * is called on it.
   */
  @NonNull
  public static IncidentPositiveDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching. The parent then only supplies layout params, and the
    // inflater returns the layout's own root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.incident_positive_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree that has the required ids, not only one produced by inflate. The root
   * must be a LinearLayout, or the cast at the return throws ClassCastException.
   */
  @NonNull
  public static IncidentPositiveDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup failed. The throw below reports that id.
    int id;
    // The labelled block serves as an early exit. Any failed lookup breaks out to the throw, and
    // only a run in which every view is found reaches the return inside.
    missingId: {
      id = R.id.includeTB;
      // findChildViewById searches the root's descendants, not the root itself. The include is
      // fetched as a plain View because LayoutToolbarBinding.bind checks its type.
      View includeTB = ViewBindings.findChildViewById(rootView, id);
      if (includeTB == null) {
        break missingId;
      }
      // If the include lacks group_toolbar, the nested bind throws its own exception naming that
      // id. If the include's root is not an AppBarLayout, it throws ClassCastException. Either
      // exception passes out of this method unchanged.
      LayoutToolbarBinding binding_includeTB = LayoutToolbarBinding.bind(includeTB);

      // The lookup order decides which id is reported when several are missing. For example, if
      // tvRating and tvRemark are both absent, the block breaks at tvRating first and never
      // reaches tvRemark.
      id = R.id.tvTypeIncident;
      TextView tvTypeIncident = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeIncident == null) {
        break missingId;
      }

      id = R.id.tvTypeIncident1;
      TextView tvTypeIncident1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeIncident1 == null) {
        break missingId;
      }

      id = R.id.tvDOI;
      TextView tvDOI = ViewBindings.findChildViewById(rootView, id);
      if (tvDOI == null) {
        break missingId;
      }

      id = R.id.tvDOI1;
      TextView tvDOI1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDOI1 == null) {
        break missingId;
      }

      id = R.id.tvCategoryIncident;
      TextView tvCategoryIncident = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryIncident == null) {
        break missingId;
      }

      id = R.id.tvCategoryIncident1;
      TextView tvCategoryIncident1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryIncident1 == null) {
        break missingId;
      }

      id = R.id.tvRating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvRating1;
      TextView tvRating1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRating1 == null) {
        break missingId;
      }

      id = R.id.tvHonour;
      TextView tvHonour = ViewBindings.findChildViewById(rootView, id);
      if (tvHonour == null) {
        break missingId;
      }

      id = R.id.tvHonour1;
      TextView tvHonour1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHonour1 == null) {
        break missingId;
      }

      id = R.id.tvReportedBy;
      TextView tvReportedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvReportedBy == null) {
        break missingId;
      }

      id = R.id.tvReportedBy1;
      TextView tvReportedBy1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReportedBy1 == null) {
        break missingId;
      }

      id = R.id.tvReporterName;
      TextView tvReporterName = ViewBindings.findChildViewById(rootView, id);
      if (tvReporterName == null) {
        break missingId;
      }

      id = R.id.tvReporterName1;
      TextView tvReporterName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReporterName1 == null) {
        break missingId;
      }

      id = R.id.tvStudentInvolve;
      TextView tvStudentInvolve = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentInvolve == null) {
        break missingId;
      }

      id = R.id.tvStudentInvolve1;
      TextView tvStudentInvolve1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentInvolve1 == null) {
        break missingId;
      }

      id = R.id.tvIncidentDetail;
      TextView tvIncidentDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvIncidentDetail == null) {
        break missingId;
      }

      id = R.id.tvIncidentDetail1;
      TextView tvIncidentDetail1 = ViewBindings.findChildViewById(rootView, id);
      if (tvIncidentDetail1 == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvRemark1;
      TextView tvRemark1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark1 == null) {
        break missingId;
      }

      id = R.id.tvDocument1;
      TextView tvDocument1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDocument1 == null) {
        break missingId;
      }

      id = R.id.llDocuments;
      LinearLayout llDocuments = ViewBindings.findChildViewById(rootView, id);
      if (llDocuments == null) {
        break missingId;
      }

      id = R.id.lvDocument;
      ListView lvDocument = ViewBindings.findChildViewById(rootView, id);
      if (lvDocument == null) {
        break missingId;
      }

      // Reached only after all 24 lookups have returned non-null views.
      return new IncidentPositiveDetailsBinding((LinearLayout) rootView, binding_includeTB, tvTypeIncident, tvTypeIncident1, tvDOI, tvDOI1, tvCategoryIncident, tvCategoryIncident1, tvRating, tvRating1, tvHonour, tvHonour1, tvReportedBy, tvReportedBy1, tvReporterName, tvReporterName1, tvStudentInvolve, tvStudentInvolve1, tvIncidentDetail, tvIncidentDetail1, tvRemark, tvRemark1, tvDocument1, llDocuments, lvDocument);
    }
    // getResourceName turns the int id into a full name of the form package:id/entry, so a missing
    // tvDOI produces a message ending in :id/tvDOI.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so code that wants to catch a missing
    // view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
