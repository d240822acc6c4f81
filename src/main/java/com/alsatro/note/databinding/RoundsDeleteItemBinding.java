/*
 * Binds the rounds_delete_item layout, a ConstraintLayout root with a card container, an ImageView
 * delete control and a TextView for the item text. It has the same container and text IDs as the
 * plain round item plus the delete image, so the removable row is held by its own class. inflate
 * creates the tree and hands it to bind. bind resolves the three children in order and fails with
 * the name of the first one absent.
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

public final class RoundsDeleteItemBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView idRoundsContainer;

  /**
   * A separate view from the card, so it can take its own click handling apart from the row
   * container.
   */
  @NonNull
  public final ImageView ivItemDelete;

  /**
   * The TextView showing the round item's text; its ID matches the one in the plain round item
   * layout.
   */
  @NonNull
  public final TextView tvRoundsItem;

  private RoundsDeleteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView idRoundsContainer, @NonNull ImageView ivItemDelete,
      @NonNull TextView tvRoundsItem) {
    this.rootView = rootView;
    this.idRoundsContainer = idRoundsContainer;
    this.ivItemDelete = ivItemDelete;
    this.tvRoundsItem = tvRoundsItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundsDeleteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent drops the root's layout_ attributes until the view joins a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundsDeleteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself. addView below does it when asked and
    // throws if parent is null.
    View root = inflater.inflate(R.layout.rounds_delete_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundsDeleteItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // Order of checks is container, delete image, text. A layout lacking both the delete image
      // and the text reports iv_item_delete.
      id = R.id.id_rounds_container;
      CardView idRoundsContainer = ViewBindings.findChildViewById(rootView, id);
      if (idRoundsContainer == null) {
        break missingId;
      }

      id = R.id.iv_item_delete;
      ImageView ivItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivItemDelete == null) {
        break missingId;
      }

      id = R.id.tv_rounds_item;
      TextView tvRoundsItem = ViewBindings.findChildViewById(rootView, id);
      if (tvRoundsItem == null) {
        break missingId;
      }

      // All three children are present. The root must be a ConstraintLayout for this cast to
      // succeed.
      return new RoundsDeleteItemBinding((ConstraintLayout) rootView, idRoundsContainer,
          ivItemDelete, tvRoundsItem);
    }
    // id still names the view whose lookup failed, and that resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
