/*
 * Binds the rounds_category_item layout, a ConstraintLayout root holding a CardView container and
 * a TextView title for one category row. inflate builds the views and passes them to bind, which
 * can also wrap an existing tree. bind checks both children and stores them in final fields, so a
 * broken layout fails as soon as the row is bound.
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

public final class RoundsCategoryItemBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the view handed to a list adapter or parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same view name as in the plain and delete round items, but it is bound here from
   * rounds_category_item.
   */
  @NonNull
  public final CardView idRoundsContainer;

  /**
   * Shares its ID name with the title in the category delete row. Both rows can fill their title
   * the same way even though they are different holder classes.
   */
  @NonNull
  public final TextView tvRoundsTitle;

  private RoundsCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView idRoundsContainer, @NonNull TextView tvRoundsTitle) {
    this.rootView = rootView;
    this.idRoundsContainer = idRoundsContainer;
    this.tvRoundsTitle = tvRoundsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundsCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params are taken from the root's attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundsCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached in every case; attaching happens only through addView, which needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.rounds_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundsCategoryItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // The container is checked before the title. If both are missing, the error names
      // id_rounds_container.
      id = R.id.id_rounds_container;
      CardView idRoundsContainer = ViewBindings.findChildViewById(rootView, id);
      if (idRoundsContainer == null) {
        break missingId;
      }

      id = R.id.tv_rounds_title;
      TextView tvRoundsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoundsTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; other root types throw here.
      return new RoundsCategoryItemBinding((ConstraintLayout) rootView, idRoundsContainer,
          tvRoundsTitle);
    }
    // Only a break leads here. id then holds the missing view's ID, turned into a readable name
    // for the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
