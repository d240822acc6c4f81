/*
 * Holds typed references to the note-list layout: a header, three image views, a RecyclerView and
 * a text view under a LinearLayout root. Either inflate overload inflates the layout and forwards
 * the root to bind, which also works on a root inflated elsewhere. bind resolves the ids one at a
 * time in a fixed order and throws as soon as one is absent. Callers therefore get either a fully
 * populated binding or an exception naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatro.note.R;

public final class ActivityNoteListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadNavigationTitleBackBinding head;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFolderNew;

  @NonNull
  public final ImageView ivNoteNew;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  private ActivityNoteListBinding(@NonNull LinearLayout rootView,
      @NonNull HeadNavigationTitleBackBinding head, @NonNull ImageView ivBack,
      @NonNull ImageView ivFolderNew, @NonNull ImageView ivNoteNew,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.head = head;
    this.ivBack = ivBack;
    this.ivFolderNew = ivFolderNew;
    this.ivNoteNew = ivNoteNew;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoteListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout_ attributes have no container to become layout
    // parameters, so the caller supplies them when it places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attaching, so bind gets the layout's root. A true
    // flag with a null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_note_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoteListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      HeadNavigationTitleBackBinding binding_head = HeadNavigationTitleBackBinding.bind(head);

      id = R.id.iv_back;
      // The lookup searches below rootView, and the assignment casts the result to ImageView. An
      // id bound to a different widget type therefore throws ClassCastException instead of taking
      // the missing-id path.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_folder_new;
      ImageView ivFolderNew = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderNew == null) {
        break missingId;
      }

      id = R.id.iv_note_new;
      ImageView ivNoteNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNoteNew == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root cast and the constructor run only once all six lookups have succeeded.
      return new ActivityNoteListBinding((LinearLayout) rootView, binding_head, ivBack, ivFolderNew,
          ivNoteNew, recyclerView, tvEmpty);
    }
    // When several ids are absent, only the first in lookup order is named. For example, if
    // iv_back and tv_empty are both missing, the message names iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
