/*
 * View binding for the two-TextView header: inflate creates the view tree and passes it to bind,
 * which finds the back text and the title by id, failing on the first missing one.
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
 * Binding for head_navigation_title_back, the header with a back button and a title.
 */
public final class HeadNavigationTitleBackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headBackText;

  @NonNull
  public final TextView headTitle;

  private HeadNavigationTitleBackBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView headBackText, @NonNull TextView headTitle) {
    this.rootView = rootView;
    this.headBackText = headBackText;
    this.headTitle = headTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadNavigationTitleBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadNavigationTitleBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind expects;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.head_navigation_title_back, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadNavigationTitleBackBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor, with id still holding
    // the failed id; a missing head_title reports that resource name.
    missingId: {
      id = R.id.head_back_text;
      TextView headBackText = ViewBindings.findChildViewById(rootView, id);
      if (headBackText == null) {
        break missingId;
      }

      id = R.id.head_title;
      TextView headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      return new HeadNavigationTitleBackBinding((RelativeLayout) rootView, headBackText, headTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
