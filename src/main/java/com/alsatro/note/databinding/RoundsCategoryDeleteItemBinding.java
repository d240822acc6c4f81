/*
 * Binds the rounds_category_delete_item layout, which has a card container, an ImageView delete
 * control and a TextView title under a ConstraintLayout root. Compared with the plain category
 * row, it adds the delete image, so one holder covers a row that shows a title and can be removed.
 * Both inflate overloads end in bind. bind fetches the three children in declaration order and
 * either builds the holder or throws naming the first absent ID.
 */
package com.alsatro.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatro.note.R;

public final class RoundsCategoryDeleteItemBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot for the list or parent that displays the row.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The card wraps the row's content and is the container to style or listen on as a whole.
   */
  @NonNull
  public final CardView idRoundsCategoryContainer;

  /**
   * The delete image is a separate view from the card, so a tap handler placed only on the card
   * does not cover it.
   */
  @NonNull
  public final ImageView ivCategoryDelete;

  @NonNull
  public final TextView tvRoundsTitle;

  private RoundsCategoryDeleteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView idRoundsCategoryContainer, @NonNull ImageView ivCategoryDelete,
      @NonNull TextView tvRoundsTitle) {
    this.rootView = rootView;
    this.idRoundsCategoryContainer = idRoundsCategoryContainer;
    this.ivCategoryDelete = ivCategoryDelete;
    this.tvRoundsTitle = tvRoundsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundsCategoryDeleteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes go unused until the view is attached
    // elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundsCategoryDeleteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView below does when asked, and it needs a non-null
    // parent in that case.
    View root = inflater.inflate(R.layout.rounds_category_delete_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundsCategoryDeleteItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // Checks run card, delete image, then title. With both the delete image and title absent,
      // the message names iv_category_delete.
      id = R.id.id_rounds_category_container;
      CardView idRoundsCategoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (idRoundsCategoryContainer == null) {
        break missingId;
      }

      id = R.id.iv_category_delete;
      ImageView ivCategoryDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryDelete == null) {
        break missingId;
      }

      id = R.id.tv_rounds_title;
      TextView tvRoundsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoundsTitle == null) {
        break missingId;
      }

      // Reached once all three children are found. The root must be a ConstraintLayout or the cast
      // throws.
      return new RoundsCategoryDeleteItemBinding((ConstraintLayout) rootView,
          idRoundsCategoryContainer, ivCategoryDelete, tvRoundsTitle);
    }
    // id holds the first ID that resolved to null. getResourceName turns it into a readable name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
