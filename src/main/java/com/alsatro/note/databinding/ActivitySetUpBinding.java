/*
 * Binds the settings screen layout: a LinearLayout root holding a header, ten LinearLayout rows
 * found by id and three TextViews, with the root itself also exposed as llParent. The inflate
 * overloads produce the tree and pass it to bind. bind walks the ids in a fixed, alphabetical
 * order and either builds the binding or throws with the first absent id's name. The constructor
 * stores each reference once into final public fields.
 */
package com.alsatro.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatro.note.R;

public final class ActivitySetUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadNavigationTitleBackBinding head;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llCancellation;

  @NonNull
  public final LinearLayout llFontSize;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llOptimizationResearch;

  /**
   * This is not a separate child. bind assigns the root itself here, so this field and getRoot()
   * are the same object.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llReviewModel;

  @NonNull
  public final LinearLayout llReviewNotify;

  @NonNull
  public final LinearLayout llSound;

  @NonNull
  public final LinearLayout llTheme;

  @NonNull
  public final TextView tvFontSize;

  @NonNull
  public final TextView tvReviewNotify;

  @NonNull
  public final TextView tvTheme;

  /**
   * Sixteen parameters, fifteen of them LinearLayout or TextView, so the call in bind must follow
   * this exact order. A swap between same-typed arguments compiles and binds the wrong view.
   */
  private ActivitySetUpBinding(@NonNull LinearLayout rootView,
      @NonNull HeadNavigationTitleBackBinding head, @NonNull LinearLayout llAbout,
      @NonNull LinearLayout llAccount, @NonNull LinearLayout llCancellation,
      @NonNull LinearLayout llFontSize, @NonNull LinearLayout llLogout,
      @NonNull LinearLayout llOptimizationResearch, @NonNull LinearLayout llParent,
      @NonNull LinearLayout llReviewModel, @NonNull LinearLayout llReviewNotify,
      @NonNull LinearLayout llSound, @NonNull LinearLayout llTheme, @NonNull TextView tvFontSize,
      @NonNull TextView tvReviewNotify, @NonNull TextView tvTheme) {
    this.rootView = rootView;
    this.head = head;
    this.llAbout = llAbout;
    this.llAccount = llAccount;
    this.llCancellation = llCancellation;
    this.llFontSize = llFontSize;
    this.llLogout = llLogout;
    this.llOptimizationResearch = llOptimizationResearch;
    this.llParent = llParent;
    this.llReviewModel = llReviewModel;
    this.llReviewNotify = llReviewNotify;
    this.llSound = llSound;
    this.llTheme = llTheme;
    this.tvFontSize = tvFontSize;
    this.tvReviewNotify = tvReviewNotify;
    this.tvTheme = tvTheme;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetUpBinding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent and attaches nothing, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view stays the layout root for bind. Attaching happens
    // only through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_set_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetUpBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // The header must also pass its own binding's checks, and any exception there propagates out
      // of this method.
      HeadNavigationTitleBackBinding binding_head = HeadNavigationTitleBackBinding.bind(head);

      id = R.id.ll_about;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ll_account;
      LinearLayout llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.ll_cancellation;
      LinearLayout llCancellation = ViewBindings.findChildViewById(rootView, id);
      if (llCancellation == null) {
        break missingId;
      }

      id = R.id.ll_font_size;
      LinearLayout llFontSize = ViewBindings.findChildViewById(rootView, id);
      if (llFontSize == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.ll_optimization_research;
      LinearLayout llOptimizationResearch = ViewBindings.findChildViewById(rootView, id);
      if (llOptimizationResearch == null) {
        break missingId;
      }

      // llParent gets no lookup and no null check. The cast throws ClassCastException if the root
      // is not a LinearLayout, even though the six lookups before it have already passed.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.ll_review_model;
      LinearLayout llReviewModel = ViewBindings.findChildViewById(rootView, id);
      if (llReviewModel == null) {
        break missingId;
      }

      id = R.id.ll_review_notify;
      LinearLayout llReviewNotify = ViewBindings.findChildViewById(rootView, id);
      if (llReviewNotify == null) {
        break missingId;
      }

      id = R.id.ll_sound;
      LinearLayout llSound = ViewBindings.findChildViewById(rootView, id);
      if (llSound == null) {
        break missingId;
      }

      id = R.id.ll_theme;
      LinearLayout llTheme = ViewBindings.findChildViewById(rootView, id);
      if (llTheme == null) {
        break missingId;
      }

      id = R.id.tv_font_size;
      TextView tvFontSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFontSize == null) {
        break missingId;
      }

      id = R.id.tv_review_notify;
      TextView tvReviewNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewNotify == null) {
        break missingId;
      }

      id = R.id.tv_theme;
      TextView tvTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTheme == null) {
        break missingId;
      }

      // This is reached only when every lookup above has succeeded. The cast repeats the one made
      // for llParent and cannot fail, since that one already passed.
      return new ActivitySetUpBinding((LinearLayout) rootView, binding_head, llAbout, llAccount,
          llCancellation, llFontSize, llLogout, llOptimizationResearch, llParent, llReviewModel,
          llReviewNotify, llSound, llTheme, tvFontSize, tvReviewNotify, tvTheme);
    }
    // For example, if ll_sound and tv_theme are both missing, the message names ll_sound and the
    // later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
