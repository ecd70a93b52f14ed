/*
 * Gives typed access to the RecyclerView, the SuperStateView and the SwipeRefreshLayout of
 * layout_recyclerview, under a FrameLayout root. inflate creates the tree and bind finds the three
 * views. If any is missing, nothing is built and the first missing id in lookup order is reported.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cipolat.superstateview.SuperStateView;
import com.oblaro.academiaau.R;

/** Binds layout_recyclerview, the list include: a pull-to-refresh list and the empty-state view over it. */
public final class LayoutRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * SuperStateView comes from the com.cipolat.superstateview library. Like the other fields, it is
   * non-null once bind returns.
   */
  @NonNull
  public final SuperStateView superStateView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private LayoutRecyclerviewBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull SuperStateView superStateView, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.superStateView = superStateView;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is always this layout's FrameLayout, even when a parent is given. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches the whole subtree, so it finds recyclerView however deeply it
      // sits inside swipeContainer or another container. Because recyclerView is looked up first,
      // it is the id reported when every view is absent.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // The root must be a FrameLayout, or this cast throws ClassCastException after all three
      // views have been found.
      return new LayoutRecyclerviewBinding((FrameLayout) rootView, recyclerView, superStateView, swipeContainer);
    }
    // Converts the failing int id into its full resource name, of the form package:id/entry, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
