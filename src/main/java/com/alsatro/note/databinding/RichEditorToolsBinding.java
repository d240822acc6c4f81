/*
 * Binds the rich_editor_tools layout, a LinearLayout toolbar whose clickable areas are
 * ConstraintLayouts for bold, three heading levels, ordered and unordered lists, red, redo and
 * undo. Each heading level also has an ImageView, LinearLayout and TextView trio, so the code can
 * restyle heading 1, 2 or 3 separately. bind looks up all eighteen child views in a fixed order
 * and throws on the first one absent. Otherwise it passes them with the root to the private
 * constructor, and the fields stay final from then on. Both inflate overloads end in bind, so
 * every access path checks the layout the same way.
 */
package com.alsatro.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatro.note.R;

public final class RichEditorToolsBinding implements ViewBinding {
  /**
   * Private root kept for getRoot; the remaining eighteen fields are public and final.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The id-prefixed fields are ConstraintLayout containers, not resource IDs. Listeners and state
   * styling go on these containers.
   */
  @NonNull
  public final ConstraintLayout idBold;

  @NonNull
  public final ConstraintLayout idH1;

  @NonNull
  public final ConstraintLayout idH2;

  @NonNull
  public final ConstraintLayout idH3;

  @NonNull
  public final ConstraintLayout idOrderedList;

  @NonNull
  public final ConstraintLayout idRed;

  @NonNull
  public final ConstraintLayout idRedo;

  @NonNull
  public final ConstraintLayout idUndo;

  @NonNull
  public final ConstraintLayout idUnorderedList;

  /**
   * The ImageView fields iv_h1 to iv_h3, the LinearLayout fields ll_h1 to ll_h3 and the TextView
   * fields tv_h1 to tv_h3 line up by number with idH1 to idH3. Code that changes one heading level
   * usually touches the matching trio.
   */
  @NonNull
  public final ImageView ivH1;

  @NonNull
  public final ImageView ivH2;

  @NonNull
  public final ImageView ivH3;

  @NonNull
  public final LinearLayout llH1;

  @NonNull
  public final LinearLayout llH2;

  @NonNull
  public final LinearLayout llH3;

  @NonNull
  public final TextView tvH1;

  @NonNull
  public final TextView tvH2;

  @NonNull
  public final TextView tvH3;

  /**
   * The constructor's argument order must match the call at the end of bind. All parameters share
   * few distinct types, so swapped arguments of the same type would still compile.
   */
  private RichEditorToolsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout idBold, @NonNull ConstraintLayout idH1,
      @NonNull ConstraintLayout idH2, @NonNull ConstraintLayout idH3,
      @NonNull ConstraintLayout idOrderedList, @NonNull ConstraintLayout idRed,
      @NonNull ConstraintLayout idRedo, @NonNull ConstraintLayout idUndo,
      @NonNull ConstraintLayout idUnorderedList, @NonNull ImageView ivH1, @NonNull ImageView ivH2,
      @NonNull ImageView ivH3, @NonNull LinearLayout llH1, @NonNull LinearLayout llH2,
      @NonNull LinearLayout llH3, @NonNull TextView tvH1, @NonNull TextView tvH2,
      @NonNull TextView tvH3) {
    this.rootView = rootView;
    this.idBold = idBold;
    this.idH1 = idH1;
    this.idH2 = idH2;
    this.idH3 = idH3;
    this.idOrderedList = idOrderedList;
    this.idRed = idRed;
    this.idRedo = idRedo;
    this.idUndo = idUndo;
    this.idUnorderedList = idUnorderedList;
    this.ivH1 = ivH1;
    this.ivH2 = ivH2;
    this.ivH3 = ivH3;
    this.llH1 = llH1;
    this.llH2 = llH2;
    this.llH3 = llH3;
    this.tvH1 = tvH1;
    this.tvH2 = tvH2;
    this.tvH3 = tvH3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RichEditorToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are dropped until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichEditorToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never passed to the inflater. The view is added with addView instead,
    // which throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.rich_editor_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichEditorToolsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // The nine ConstraintLayout lookups come first, followed by the ImageView, LinearLayout and
      // TextView groups. If id_red and tv_h1 are both missing, the error names id_red, because the
      // first null ends the block.
      id = R.id.id_bold;
      ConstraintLayout idBold = ViewBindings.findChildViewById(rootView, id);
      if (idBold == null) {
        break missingId;
      }

      id = R.id.id_h1;
      ConstraintLayout idH1 = ViewBindings.findChildViewById(rootView, id);
      if (idH1 == null) {
        break missingId;
      }

      id = R.id.id_h2;
      ConstraintLayout idH2 = ViewBindings.findChildViewById(rootView, id);
      if (idH2 == null) {
        break missingId;
      }

      id = R.id.id_h3;
      ConstraintLayout idH3 = ViewBindings.findChildViewById(rootView, id);
      if (idH3 == null) {
        break missingId;
      }

      id = R.id.id_ordered_list;
      ConstraintLayout idOrderedList = ViewBindings.findChildViewById(rootView, id);
      if (idOrderedList == null) {
        break missingId;
      }

      id = R.id.id_red;
      ConstraintLayout idRed = ViewBindings.findChildViewById(rootView, id);
      if (idRed == null) {
        break missingId;
      }

      id = R.id.id_redo;
      ConstraintLayout idRedo = ViewBindings.findChildViewById(rootView, id);
      if (idRedo == null) {
        break missingId;
      }

      id = R.id.id_undo;
      ConstraintLayout idUndo = ViewBindings.findChildViewById(rootView, id);
      if (idUndo == null) {
        break missingId;
      }

      id = R.id.id_unordered_list;
      ConstraintLayout idUnorderedList = ViewBindings.findChildViewById(rootView, id);
      if (idUnorderedList == null) {
        break missingId;
      }

      // Heading icons, containers and labels are each checked in h1, h2, h3 order. A missing iv_h2
      // is reported only when all nine containers and iv_h1 are present.
      id = R.id.iv_h1;
      ImageView ivH1 = ViewBindings.findChildViewById(rootView, id);
      if (ivH1 == null) {
        break missingId;
      }

      id = R.id.iv_h2;
      ImageView ivH2 = ViewBindings.findChildViewById(rootView, id);
      if (ivH2 == null) {
        break missingId;
      }

      id = R.id.iv_h3;
      ImageView ivH3 = ViewBindings.findChildViewById(rootView, id);
      if (ivH3 == null) {
        break missingId;
      }

      id = R.id.ll_h1;
      LinearLayout llH1 = ViewBindings.findChildViewById(rootView, id);
      if (llH1 == null) {
        break missingId;
      }

      id = R.id.ll_h2;
      LinearLayout llH2 = ViewBindings.findChildViewById(rootView, id);
      if (llH2 == null) {
        break missingId;
      }

      id = R.id.ll_h3;
      LinearLayout llH3 = ViewBindings.findChildViewById(rootView, id);
      if (llH3 == null) {
        break missingId;
      }

      id = R.id.tv_h1;
      TextView tvH1 = ViewBindings.findChildViewById(rootView, id);
      if (tvH1 == null) {
        break missingId;
      }

      id = R.id.tv_h2;
      TextView tvH2 = ViewBindings.findChildViewById(rootView, id);
      if (tvH2 == null) {
        break missingId;
      }

      id = R.id.tv_h3;
      TextView tvH3 = ViewBindings.findChildViewById(rootView, id);
      if (tvH3 == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups return non-null. The cast requires the layout root
      // to be a LinearLayout.
      return new RichEditorToolsBinding((LinearLayout) rootView, idBold, idH1, idH2, idH3,
          idOrderedList, idRed, idRedo, idUndo, idUnorderedList, ivH1, ivH2, ivH3, llH1, llH2, llH3,
          tvH1, tvH2, tvH3);
    }
    // id still holds the ID whose lookup failed. getResourceName turns it into a readable name for
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
