/*
 * Binds the search screen layout: an EditText, a RecyclerView and two TextViews under a
 * LinearLayout root, with no header. inflate creates the tree and hands it to bind. bind finds the
 * four ids in order and throws naming the first absent one, so a returned instance holds all four
 * views.
 */
package com.alsatro.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatro.note.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNoMatchText;

  @NonNull
  public final TextView tvSearchText;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull EditText edSearch,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvNoMatchText,
      @NonNull TextView tvSearchText) {
    this.rootView = rootView;
    this.edSearch = edSearch;
    this.recyclerView = recyclerView;
    this.tvNoMatchText = tvNoMatchText;
    this.tvSearchText = tvSearchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent and attaches nothing, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that bind sees the layout root. attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // No header is looked up here, so the search field is the first id checked. It is also the
      // one reported when several ids are absent.
      id = R.id.ed_search;
      EditText edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_no_match_text;
      TextView tvNoMatchText = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMatchText == null) {
        break missingId;
      }

      id = R.id.tv_search_text;
      TextView tvSearchText = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchText == null) {
        break missingId;
      }

      // Both TextViews share a type, so swapping tvNoMatchText and tvSearchText in this call would
      // compile but bind each field to the other view.
      return new ActivitySearchBinding((LinearLayout) rootView, edSearch, recyclerView,
          tvNoMatchText, tvSearchText);
    }
    // For example, a missing tv_search_text gives a message ending in package:id/tv_search_text,
    // but only if the three earlier ids were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
