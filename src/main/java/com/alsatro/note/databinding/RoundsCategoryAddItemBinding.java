/*
 * Binds the rounds_category_add_item layout, a ConstraintLayout whose one required child is the
 * ImageView used as the add-category control. inflate builds the view and defers to bind, and bind
 * can also wrap a view inflated elsewhere. Either way, the image is looked up once and stored in a
 * final field.
 */
package com.alsatro.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatro.note.R;

public final class RoundsCategoryAddItemBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; it is the view to place in a list or parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Final and non-null once bind returns, so click handling can be attached without a null check.
   */
  @NonNull
  public final ImageView ivAddRoundsCategory;

  private RoundsCategoryAddItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAddRoundsCategory) {
    this.rootView = rootView;
    this.ivAddRoundsCategory = ivAddRoundsCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundsCategoryAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundsCategoryAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand through addView rather than by the inflater. A true flag with a
    // null parent therefore throws on addView.
    View root = inflater.inflate(R.layout.rounds_category_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundsCategoryAddItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // Only one lookup is needed here. A null result skips the return and falls through to the
      // error path below.
      id = R.id.iv_add_rounds_category;
      ImageView ivAddRoundsCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivAddRoundsCategory == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new RoundsCategoryAddItemBinding((ConstraintLayout) rootView, ivAddRoundsCategory);
    }
    // Reached only when iv_add_rounds_category is missing. Its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
