/*
 * Wraps the no-review screen's layout, a ConstraintLayout root holding a header and a
 * RecyclerView, as typed fields. The inflate overloads inflate the layout and pass its root to
 * bind. bind finds the header first and the list second, and stops at the first absent one with an
 * exception that names its id, so every returned binding has both views.
 */
package com.alsatro.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatro.note.R;

public final class ActivityNoReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeadNavigationTitleBackBinding head;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityNoReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeadNavigationTitleBackBinding head, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.head = head;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is done by hand so that the inflated
    // root, not the parent, reaches bind. Setting attachToParent to true with a null parent fails
    // in addView.
    View root = inflater.inflate(R.layout.activity_no_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoReviewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // A view found under this id must also pass HeadNavigationTitleBackBinding.bind, and that
      // method's exceptions pass through unchanged.
      HeadNavigationTitleBackBinding binding_head = HeadNavigationTitleBackBinding.bind(head);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type throws ClassCastException only
      // after both children have been found.
      return new ActivityNoReviewBinding((ConstraintLayout) rootView, binding_head, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
