/*
 * View binding for the header layout with three TextViews. inflate builds the view tree and hands
 * it to bind, which looks up each required child by id and either returns a binding holding the
 * root and the three views or throws when one is absent.
 */
package com.alsatro.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatro.note.R;

/**
 * Binding for head_navigation_back, the header with a back button, a title and an action text.
 */
public final class HeadNavigationBackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headText;

  @NonNull
  public final TextView headTitle;

  @NonNull
  public final TextView headTitleText;

  private HeadNavigationBackBinding(@NonNull RelativeLayout rootView, @NonNull TextView headText,
      @NonNull TextView headTitle, @NonNull TextView headTitleText) {
    this.rootView = rootView;
    this.headText = headText;
    this.headTitle = headTitle;
    this.headTitleText = headTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadNavigationBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadNavigationBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the inflated root itself is returned for bind; with true
    // the inflater would return the parent instead. Layout params still come from parent.
    View root = inflater.inflate(R.layout.head_navigation_back, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadNavigationBackBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the missing view, which the
    // exception reports by resource name.
    int id;
    missingId: {
      id = R.id.head_text;
      TextView headText = ViewBindings.findChildViewById(rootView, id);
      if (headText == null) {
        break missingId;
      }

      id = R.id.head_title;
      TextView headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      id = R.id.head_title_text;
      TextView headTitleText = ViewBindings.findChildViewById(rootView, id);
      if (headTitleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new HeadNavigationBackBinding((RelativeLayout) rootView, headText, headTitle,
          headTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
