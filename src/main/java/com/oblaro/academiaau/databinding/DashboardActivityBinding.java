/*
 * Gives typed access to the views of the dashboard_activity layout, so callers can reach them
 * without repeated id lookups. Both inflate overloads inflate that layout and pass its root to
 * bind. bind finds six views by id, uses the root itself as linearLayout, and wraps ten included
 * sections in their own binding objects before calling the private constructor. Every reference is
 * final and set once, so a binding stays tied to the tree it was built from. If any required id is
 * absent, bind throws NullPointerException naming that id rather than returning a partly filled
 * object.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cipolat.superstateview.SuperStateView;
import com.oblaro.academiaau.R;
import com.oblaro.academiaau.widgets.CustomNavigationView;

public final class DashboardActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind casts the same root view for linearLayout, so both fields hold one
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Not found by id: bind sets this to the root view itself, so it is always the same instance as
   * getRoot().
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llModule;

  @NonNull
  public final LinearLayout llRequestAndAssignment;

  @NonNull
  public final CustomNavigationView navigationView;

  @NonNull
  public final SuperStateView superStateView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * This and the other Dashboard...Binding fields wrap included sections: each one's root is the
   * view found under the matching id, and its own fields reach the views inside that section.
   */
  @NonNull
  public final DashboardAssignmentHorizontalViewBinding viewAssignmentHorizontal;

  @NonNull
  public final DashboardAssignmentVerticalViewBinding viewAssignmentVertical;

  @NonNull
  public final DashboardAttendanceViewBinding viewAttendance;

  @NonNull
  public final DashboardEventsViewBinding viewEvents;

  @NonNull
  public final DashboardExamViewBinding viewExam;

  @NonNull
  public final DashboardFeesViewBinding viewFees;

  @NonNull
  public final DashboardRequestHorizontalViewBinding viewRequestHorizontal;

  @NonNull
  public final DashboardRequestVerticalViewBinding viewRequestVertical;

  @NonNull
  public final DashboardTimetableViewBinding viewTimetable;

  @NonNull
  public final DashboardToolbarBinding viewToolbar;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private DashboardActivityBinding(@NonNull LinearLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout llModule,
      @NonNull LinearLayout llRequestAndAssignment, @NonNull CustomNavigationView navigationView,
      @NonNull SuperStateView superStateView, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull DashboardAssignmentHorizontalViewBinding viewAssignmentHorizontal,
      @NonNull DashboardAssignmentVerticalViewBinding viewAssignmentVertical,
      @NonNull DashboardAttendanceViewBinding viewAttendance,
      @NonNull DashboardEventsViewBinding viewEvents, @NonNull DashboardExamViewBinding viewExam,
      @NonNull DashboardFeesViewBinding viewFees,
      @NonNull DashboardRequestHorizontalViewBinding viewRequestHorizontal,
      @NonNull DashboardRequestVerticalViewBinding viewRequestVertical,
      @NonNull DashboardTimetableViewBinding viewTimetable,
      @NonNull DashboardToolbarBinding viewToolbar) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.linearLayout = linearLayout;
    this.llModule = llModule;
    this.llRequestAndAssignment = llRequestAndAssignment;
    this.navigationView = navigationView;
    this.superStateView = superStateView;
    this.swipeContainer = swipeContainer;
    this.viewAssignmentHorizontal = viewAssignmentHorizontal;
    this.viewAssignmentVertical = viewAssignmentVertical;
    this.viewAttendance = viewAttendance;
    this.viewEvents = viewEvents;
    this.viewExam = viewExam;
    this.viewFees = viewFees;
    this.viewRequestHorizontal = viewRequestHorizontal;
    this.viewRequestVertical = viewRequestVertical;
    this.viewTimetable = viewTimetable;
    this.viewToolbar = viewToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached; the
    // caller must place getRoot() in the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params suited to
    // parent while leaving attachment to the next step. This means the view is added at most once,
    // and only when asked. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dashboard_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the lookups see the same tree either way.
    return bind(root);
  }

  @NonNull
  public static DashboardActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block with id still holding the id that failed,
    // skipping the return. Code after the block is reached only through such a break.
    missingId: {
      id = R.id.drawerLayout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      // Assumes the layout's root element is a LinearLayout; any other root type fails here with
      // ClassCastException, not with the missing-view message.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.llModule;
      LinearLayout llModule = ViewBindings.findChildViewById(rootView, id);
      if (llModule == null) {
        break missingId;
      }

      id = R.id.llRequestAndAssignment;
      LinearLayout llRequestAndAssignment = ViewBindings.findChildViewById(rootView, id);
      if (llRequestAndAssignment == null) {
        break missingId;
      }

      id = R.id.navigationView;
      CustomNavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.superStateView;
      SuperStateView superStateView = ViewBindings.findChildViewById(rootView, id);
      if (superStateView == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.viewAssignmentHorizontal;
      // Included sections are fetched as plain View because the id names the include's root; the
      // section's own binding class then resolves the views inside it.
      View viewAssignmentHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (viewAssignmentHorizontal == null) {
        break missingId;
      }
      // The section is wrapped right after it is found, so a later missing id still aborts before
      // the constructor runs.
      DashboardAssignmentHorizontalViewBinding binding_viewAssignmentHorizontal = DashboardAssignmentHorizontalViewBinding.bind(viewAssignmentHorizontal);

      id = R.id.viewAssignmentVertical;
      View viewAssignmentVertical = ViewBindings.findChildViewById(rootView, id);
      if (viewAssignmentVertical == null) {
        break missingId;
      }
      DashboardAssignmentVerticalViewBinding binding_viewAssignmentVertical = DashboardAssignmentVerticalViewBinding.bind(viewAssignmentVertical);

      id = R.id.viewAttendance;
      View viewAttendance = ViewBindings.findChildViewById(rootView, id);
      if (viewAttendance == null) {
        break missingId;
      }
      DashboardAttendanceViewBinding binding_viewAttendance = DashboardAttendanceViewBinding.bind(viewAttendance);

      id = R.id.viewEvents;
      View viewEvents = ViewBindings.findChildViewById(rootView, id);
      if (viewEvents == null) {
        break missingId;
      }
      DashboardEventsViewBinding binding_viewEvents = DashboardEventsViewBinding.bind(viewEvents);

      id = R.id.viewExam;
      View viewExam = ViewBindings.findChildViewById(rootView, id);
      if (viewExam == null) {
        break missingId;
      }
      DashboardExamViewBinding binding_viewExam = DashboardExamViewBinding.bind(viewExam);

      id = R.id.viewFees;
      View viewFees = ViewBindings.findChildViewById(rootView, id);
      if (viewFees == null) {
        break missingId;
      }
      DashboardFeesViewBinding binding_viewFees = DashboardFeesViewBinding.bind(viewFees);

      id = R.id.viewRequestHorizontal;
      View viewRequestHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (viewRequestHorizontal == null) {
        break missingId;
      }
      DashboardRequestHorizontalViewBinding binding_viewRequestHorizontal = DashboardRequestHorizontalViewBinding.bind(viewRequestHorizontal);

      id = R.id.viewRequestVertical;
      View viewRequestVertical = ViewBindings.findChildViewById(rootView, id);
      if (viewRequestVertical == null) {
        break missingId;
      }
      DashboardRequestVerticalViewBinding binding_viewRequestVertical = DashboardRequestVerticalViewBinding.bind(viewRequestVertical);

      id = R.id.viewTimetable;
      View viewTimetable = ViewBindings.findChildViewById(rootView, id);
      if (viewTimetable == null) {
        break missingId;
      }
      DashboardTimetableViewBinding binding_viewTimetable = DashboardTimetableViewBinding.bind(viewTimetable);

      id = R.id.viewToolbar;
      View viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }
      // The toolbar is the last lookup; reaching the next line means all sixteen found views and
      // bindings are non-null.
      DashboardToolbarBinding binding_viewToolbar = DashboardToolbarBinding.bind(viewToolbar);

      // rootView is cast again for the root field, matching the linearLayout argument, so
      // getRoot() and linearLayout agree.
      return new DashboardActivityBinding((LinearLayout) rootView, drawerLayout, linearLayout,
          llModule, llRequestAndAssignment, navigationView, superStateView, swipeContainer,
          binding_viewAssignmentHorizontal, binding_viewAssignmentVertical, binding_viewAttendance,
          binding_viewEvents, binding_viewExam, binding_viewFees, binding_viewRequestHorizontal,
          binding_viewRequestVertical, binding_viewTimetable, binding_viewToolbar);
    }
    // Example: if viewFees is absent, id still equals R.id.viewFees. getResourceName gives the
    // full package:type/entry name, so the message ends with ":id/viewFees".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
