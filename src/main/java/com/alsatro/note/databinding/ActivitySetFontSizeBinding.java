/*
 * Wraps the font-size screen's layout, exposing only its ConstraintLayout root and no child views.
 * inflate creates the tree, and bind wraps the root without any child lookups.
 */
package com.alsatro.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alsatro.note.R;

public final class ActivitySetFontSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivitySetFontSizeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and the optional addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_set_font_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetFontSizeBinding bind(@NonNull View rootView) {
    // No child lookup dereferences rootView before construction, so null is rejected explicitly
    // here, with the parameter name as the message. Without this check the cast would pass and the
    // binding would hold null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException.
    return new ActivitySetFontSizeBinding((ConstraintLayout) rootView);
  }
}
