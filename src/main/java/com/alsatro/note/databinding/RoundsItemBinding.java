/*
 * Binds the rounds_item layout, a ConstraintLayout root holding a CardView container and a
 * TextView for the item text, for one round entry. Either inflate overload builds the tree and
 * passes it to bind, which can also wrap a view inflated elsewhere. bind finds both children and
 * stores them in final fields. A layout missing either one throws a NullPointerException that
 * names the missing ID.
 */
package com.alsatro.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatro.note.R;

public final class RoundsItemBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; it is the view placed in the list or parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The card container holding the row's content, found by the same ID as in the delete variant.
   */
  @NonNull
  public final CardView idRoundsContainer;

  @NonNull
  public final TextView tvRoundsItem;

  private RoundsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView idRoundsContainer, @NonNull TextView tvRoundsItem) {
    this.rootView = rootView;
    this.idRoundsContainer = idRoundsContainer;
    this.tvRoundsItem = tvRoundsItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless form leaves the root without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView instead of the inflater. Passing true with a null
    // parent therefore throws.
    View root = inflater.inflate(R.layout.rounds_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundsItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // The container is looked up first. If both views are missing, the message reports
      // id_rounds_container.
      id = R.id.id_rounds_container;
      CardView idRoundsContainer = ViewBindings.findChildViewById(rootView, id);
      if (idRoundsContainer == null) {
        break missingId;
      }

      id = R.id.tv_rounds_item;
      TextView tvRoundsItem = ViewBindings.findChildViewById(rootView, id);
      if (tvRoundsItem == null) {
        break missingId;
      }

      // The cast assumes the root view is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new RoundsItemBinding((ConstraintLayout) rootView, idRoundsContainer, tvRoundsItem);
    }
    // Reached only through a break. id holds the missing view's ID, and getResourceName turns it
    // into readable text for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
