/*
 * Wraps the section-transfer details screen so that callers reach each widget through a typed
 * field instead of looking it up by id. Callers get an instance from inflate, which builds the
 * view tree from the layout and passes it to bind, or from bind alone when the tree already
 * exists. bind looks up every required view in a fixed order and binds the toolbar and bottom
 * includes through their own binding classes. Only then does it call the private constructor, so
 * an instance is never built with a missing view. At the first missing id it stops and throws a
 * NullPointerException that names that id.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/** Binds section_transfer_details_activity, a section-transfer request. */
public final class SectionTransferDetailsActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the view it receives to LinearLayout
   * before storing it here, so a layout with a different root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the include's own binding object rather than the included View, so the toolbar's
   * children are reached as includeTB's fields.
   */
  @NonNull
  public final LayoutToolbarBinding includeTB;

  @NonNull
  public final TextView tvRequesterDetails;

  @NonNull
  public final RelativeLayout rlRequesterDetails;

  @NonNull
  public final TextView tvRequesterName;

  @NonNull
  public final TextView tvEnteredBy1;

  @NonNull
  public final TextView tvEnteredBy;

  @NonNull
  public final TextView tvRequestAssignedTo1;

  @NonNull
  public final TextView tvRequestAssignedTo;

  @NonNull
  public final TextView tvRequestDate1;

  @NonNull
  public final TextView tvRequestDate;

  @NonNull
  public final TextView tvRequestStatus;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvRequestReason1;

  @NonNull
  public final TextView tvRequestReason;

  @NonNull
  public final RadioButton radioProgramBatch;

  @NonNull
  public final RadioButton radioCourse;

  @NonNull
  public final LinearLayout llCourse;

  @NonNull
  public final TextView tvCourse1;

  @NonNull
  public final TextView tvCourse;

  @NonNull
  public final TextView tvProgram1;

  @NonNull
  public final TextView tvProgram;

  @NonNull
  public final TextView tvBatch1;

  @NonNull
  public final TextView tvBatch;

  @NonNull
  public final TextView tvFromSection1;

  @NonNull
  public final TextView tvFromSection;

  @NonNull
  public final TextView tvToSection1;

  @NonNull
  public final TextView tvToSection;

  @NonNull
  public final CardView cardComment;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvWithdraw;

  @NonNull
  public final CardView cardMandatory;

  @NonNull
  public final TextView tvMandatory;

  @NonNull
  public final ListView lvMandatory;

  @NonNull
  public final CardView cardVoluntary;

  @NonNull
  public final TextView tvVoluntary;

  @NonNull
  public final ListView lvVoluntary;

  /**
   * Like includeTB, this is the binding of the included layout, created inside bind once the
   * include's view has been found.
   */
  @NonNull
  public final RequestBottomBinding includeBottom;

  /**
   * Private so that bind is the only way to build an instance. The parameter order must match both
   * the field assignments below and the argument list in bind; most parameters are TextView, so
   * swapping two of them still compiles and silently wires a field to the wrong widget.
   */
  private SectionTransferDetailsActivityBinding(@NonNull LinearLayout rootView, @NonNull LayoutToolbarBinding includeTB, @NonNull TextView tvRequesterDetails, @NonNull RelativeLayout rlRequesterDetails, @NonNull TextView tvRequesterName, @NonNull TextView tvEnteredBy1, @NonNull TextView tvEnteredBy, @NonNull TextView tvRequestAssignedTo1, @NonNull TextView tvRequestAssignedTo, @NonNull TextView tvRequestDate1, @NonNull TextView tvRequestDate, @NonNull TextView tvRequestStatus, @NonNull TextView tvCount, @NonNull TextView tvRequestReason1, @NonNull TextView tvRequestReason, @NonNull RadioButton radioProgramBatch, @NonNull RadioButton radioCourse, @NonNull LinearLayout llCourse, @NonNull TextView tvCourse1, @NonNull TextView tvCourse, @NonNull TextView tvProgram1, @NonNull TextView tvProgram, @NonNull TextView tvBatch1, @NonNull TextView tvBatch, @NonNull TextView tvFromSection1, @NonNull TextView tvFromSection, @NonNull TextView tvToSection1, @NonNull TextView tvToSection, @NonNull CardView cardComment, @NonNull TextView tvComment, @NonNull TextView tvWithdraw, @NonNull CardView cardMandatory, @NonNull TextView tvMandatory, @NonNull ListView lvMandatory, @NonNull CardView cardVoluntary, @NonNull TextView tvVoluntary, @NonNull ListView lvVoluntary, @NonNull RequestBottomBinding includeBottom) {
    this.rootView = rootView;
    this.includeTB = includeTB;
    this.tvRequesterDetails = tvRequesterDetails;
    this.rlRequesterDetails = rlRequesterDetails;
    this.tvRequesterName = tvRequesterName;
    this.tvEnteredBy1 = tvEnteredBy1;
    this.tvEnteredBy = tvEnteredBy;
    this.tvRequestAssignedTo1 = tvRequestAssignedTo1;
    this.tvRequestAssignedTo = tvRequestAssignedTo;
    this.tvRequestDate1 = tvRequestDate1;
    this.tvRequestDate = tvRequestDate;
    this.tvRequestStatus = tvRequestStatus;
    this.tvCount = tvCount;
    this.tvRequestReason1 = tvRequestReason1;
    this.tvRequestReason = tvRequestReason;
    this.radioProgramBatch = radioProgramBatch;
    this.radioCourse = radioCourse;
    this.llCourse = llCourse;
    this.tvCourse1 = tvCourse1;
    this.tvCourse = tvCourse;
    this.tvProgram1 = tvProgram1;
    this.tvProgram = tvProgram;
    this.tvBatch1 = tvBatch1;
    this.tvBatch = tvBatch;
    this.tvFromSection1 = tvFromSection1;
    this.tvFromSection = tvFromSection;
    this.tvToSection1 = tvToSection1;
    this.tvToSection = tvToSection;
    this.cardComment = cardComment;
    this.tvComment = tvComment;
    this.tvWithdraw = tvWithdraw;
    this.cardMandatory = cardMandatory;
    this.tvMandatory = tvMandatory;
    this.lvMandatory = lvMandatory;
    this.cardVoluntary = cardVoluntary;
    this.tvVoluntary = tvVoluntary;
    this.lvVoluntary = lvVoluntary;
    this.includeBottom = includeBottom;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, LayoutInflater has nothing to build
   * LayoutParams from, so the root's layout_ attributes are dropped until something adds the view
   * to a container.
   */
  @NonNull
  public static SectionTransferDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given but attachToParent is false, the parent is used only to build the root's
   * LayoutParams and the caller decides where the view goes. When attachToParent is true, parent
   * must not be null.
   */
  @NonNull
  public static SectionTransferDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate always returns the layout's own root and not the parent; bind
    // needs that root to find the children under it.
    View root = inflater.inflate(R.layout.section_transfer_details_activity, parent, false);
    // Attaches by hand after inflating. With attachToParent true and a null parent, this call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required view makes bind throw here, after the view may already have been added
    // to parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout and that contains every required id; each
   * failure path ends in the throw after the labeled block.
   */
  @NonNull
  public static SectionTransferDetailsActivityBinding bind(@NonNull View rootView) {
    // Declared outside the block so that it still holds the id of the failed lookup when control
    // leaves through break.
    int id;
    // Every failed null check breaks out of this block to the throw below; reaching the return
    // inside the block means every lookup succeeded.
    missingId: {
      // The invariant is that id is set before each lookup, so a break always leaves id naming the
      // view that was not found. A new lookup added without this step would report the wrong id.
      id = R.id.includeTB;
      View includeTB = ViewBindings.findChildViewById(rootView, id);
      if (includeTB == null) {
        break missingId;
      }
      // The include is converted to its binding right after its null check, and the binding is
      // what gets stored in the field.
      LayoutToolbarBinding binding_includeTB = LayoutToolbarBinding.bind(includeTB);

      // Lookups run in field order and stop at the first gap. For example, if both tvCount and
      // lvVoluntary are missing, only tvCount is reported.
      id = R.id.tvRequesterDetails;
      TextView tvRequesterDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvRequesterDetails == null) {
        break missingId;
      }

      id = R.id.rlRequesterDetails;
      RelativeLayout rlRequesterDetails = ViewBindings.findChildViewById(rootView, id);
      if (rlRequesterDetails == null) {
        break missingId;
      }

      id = R.id.tvRequesterName;
      TextView tvRequesterName = ViewBindings.findChildViewById(rootView, id);
      if (tvRequesterName == null) {
        break missingId;
      }

      id = R.id.tvEnteredBy1;
      TextView tvEnteredBy1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEnteredBy1 == null) {
        break missingId;
      }

      id = R.id.tvEnteredBy;
      TextView tvEnteredBy = ViewBindings.findChildViewById(rootView, id);
      if (tvEnteredBy == null) {
        break missingId;
      }

      id = R.id.tvRequestAssignedTo1;
      TextView tvRequestAssignedTo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestAssignedTo1 == null) {
        break missingId;
      }

      id = R.id.tvRequestAssignedTo;
      TextView tvRequestAssignedTo = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestAssignedTo == null) {
        break missingId;
      }

      id = R.id.tvRequestDate1;
      TextView tvRequestDate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestDate1 == null) {
        break missingId;
      }

      id = R.id.tvRequestDate;
      TextView tvRequestDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestDate == null) {
        break missingId;
      }

      id = R.id.tvRequestStatus;
      TextView tvRequestStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestStatus == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvRequestReason1;
      TextView tvRequestReason1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestReason1 == null) {
        break missingId;
      }

      id = R.id.tvRequestReason;
      TextView tvRequestReason = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestReason == null) {
        break missingId;
      }

      // findChildViewById is generic, so the type is checked when the result is assigned. If the
      // id belongs to a different widget type, this line throws ClassCastException instead of
      // yielding null.
      id = R.id.radioProgramBatch;
      RadioButton radioProgramBatch = ViewBindings.findChildViewById(rootView, id);
      if (radioProgramBatch == null) {
        break missingId;
      }

      id = R.id.radioCourse;
      RadioButton radioCourse = ViewBindings.findChildViewById(rootView, id);
      if (radioCourse == null) {
        break missingId;
      }

      id = R.id.llCourse;
      LinearLayout llCourse = ViewBindings.findChildViewById(rootView, id);
      if (llCourse == null) {
        break missingId;
      }

      id = R.id.tvCourse1;
      TextView tvCourse1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCourse1 == null) {
        break missingId;
      }

      id = R.id.tvCourse;
      TextView tvCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvCourse == null) {
        break missingId;
      }

      id = R.id.tvProgram1;
      TextView tvProgram1 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgram1 == null) {
        break missingId;
      }

      id = R.id.tvProgram;
      TextView tvProgram = ViewBindings.findChildViewById(rootView, id);
      if (tvProgram == null) {
        break missingId;
      }

      id = R.id.tvBatch1;
      TextView tvBatch1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBatch1 == null) {
        break missingId;
      }

      id = R.id.tvBatch;
      TextView tvBatch = ViewBindings.findChildViewById(rootView, id);
      if (tvBatch == null) {
        break missingId;
      }

      id = R.id.tvFromSection1;
      TextView tvFromSection1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFromSection1 == null) {
        break missingId;
      }

      id = R.id.tvFromSection;
      TextView tvFromSection = ViewBindings.findChildViewById(rootView, id);
      if (tvFromSection == null) {
        break missingId;
      }

      id = R.id.tvToSection1;
      TextView tvToSection1 = ViewBindings.findChildViewById(rootView, id);
      if (tvToSection1 == null) {
        break missingId;
      }

      id = R.id.tvToSection;
      TextView tvToSection = ViewBindings.findChildViewById(rootView, id);
      if (tvToSection == null) {
        break missingId;
      }

      // The card views are looked up like the text views; a CardView id that matches a view of
      // another type fails at the assignment, as above.
      id = R.id.cardComment;
      CardView cardComment = ViewBindings.findChildViewById(rootView, id);
      if (cardComment == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvWithdraw;
      TextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      id = R.id.cardMandatory;
      CardView cardMandatory = ViewBindings.findChildViewById(rootView, id);
      if (cardMandatory == null) {
        break missingId;
      }

      id = R.id.tvMandatory;
      TextView tvMandatory = ViewBindings.findChildViewById(rootView, id);
      if (tvMandatory == null) {
        break missingId;
      }

      id = R.id.lvMandatory;
      ListView lvMandatory = ViewBindings.findChildViewById(rootView, id);
      if (lvMandatory == null) {
        break missingId;
      }

      id = R.id.cardVoluntary;
      CardView cardVoluntary = ViewBindings.findChildViewById(rootView, id);
      if (cardVoluntary == null) {
        break missingId;
      }

      id = R.id.tvVoluntary;
      TextView tvVoluntary = ViewBindings.findChildViewById(rootView, id);
      if (tvVoluntary == null) {
        break missingId;
      }

      id = R.id.lvVoluntary;
      ListView lvVoluntary = ViewBindings.findChildViewById(rootView, id);
      if (lvVoluntary == null) {
        break missingId;
      }

      // The last lookup. Like includeTB, it finds a plain View and then wraps it in
      // RequestBottomBinding.
      id = R.id.includeBottom;
      View includeBottom = ViewBindings.findChildViewById(rootView, id);
      if (includeBottom == null) {
        break missingId;
      }
      RequestBottomBinding binding_includeBottom = RequestBottomBinding.bind(includeBottom);

      // The only construction site. The arguments follow the constructor's parameter order, and
      // each include is passed as its binding rather than as its View.
      return new SectionTransferDetailsActivityBinding((LinearLayout) rootView, binding_includeTB, tvRequesterDetails, rlRequesterDetails, tvRequesterName, tvEnteredBy1, tvEnteredBy, tvRequestAssignedTo1, tvRequestAssignedTo, tvRequestDate1, tvRequestDate, tvRequestStatus, tvCount, tvRequestReason1, tvRequestReason, radioProgramBatch, radioCourse, llCourse, tvCourse1, tvCourse, tvProgram1, tvProgram, tvBatch1, tvBatch, tvFromSection1, tvFromSection, tvToSection1, tvToSection, cardComment, tvComment, tvWithdraw, cardMandatory, tvMandatory, lvMandatory, cardVoluntary, tvVoluntary, lvVoluntary, binding_includeBottom);
    }
    // Reached only through a break. id still holds the failed id, and
    // getResources().getResourceName turns it into the package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing tvCount, for example, yields a message ending in id/tvCount, which points straight
    // to the layout entry that is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
