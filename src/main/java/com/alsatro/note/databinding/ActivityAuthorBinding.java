/*
 * Holds typed references to the views of the activity_author layout: a root LinearLayout and ten
 * required children, namely one LinearLayout, three ConstraintLayouts and six TextViews. No child
 * here is wrapped in a nested binding; each field is the view itself. inflate builds the view tree
 * and passes it to bind, which fetches the children by id in field order. The first child that is
 * not found stops the search and is reported through a NullPointerException, so a binding exists
 * only when all ten views were present.
 */
package com.alsatro.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatro.note.R;

public final class ActivityAuthorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout authorContent;

  @NonNull
  public final ConstraintLayout clTools1;

  @NonNull
  public final ConstraintLayout clTools2;

  @NonNull
  public final ConstraintLayout clTools3;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvGotoForgetPassword;

  @NonNull
  public final TextView tvGotoLogin;

  @NonNull
  public final TextView tvGotoMailLogin;

  @NonNull
  public final TextView tvGotoPhoneLogin;

  @NonNull
  public final TextView tvGotoRegistry;

  /**
   * The constructor is private, so instances come only from bind, which passes views that it has
   * already checked for null.
   */
  private ActivityAuthorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout authorContent, @NonNull ConstraintLayout clTools1,
      @NonNull ConstraintLayout clTools2, @NonNull ConstraintLayout clTools3,
      @NonNull TextView title, @NonNull TextView tvGotoForgetPassword,
      @NonNull TextView tvGotoLogin, @NonNull TextView tvGotoMailLogin,
      @NonNull TextView tvGotoPhoneLogin, @NonNull TextView tvGotoRegistry) {
    this.rootView = rootView;
    this.authorContent = authorContent;
    this.clTools1 = clTools1;
    this.clTools2 = clTools2;
    this.clTools3 = clTools3;
    this.title = title;
    this.tvGotoForgetPassword = tvGotoForgetPassword;
    this.tvGotoLogin = tvGotoLogin;
    this.tvGotoMailLogin = tvGotoMailLogin;
    this.tvGotoPhoneLogin = tvGotoPhoneLogin;
    this.tvGotoRegistry = tvGotoRegistry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the inflated root gets no layout parameters from a
    // parent view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root by itself; the addView call below does that only when
    // attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorBinding bind(@NonNull View rootView) {
    int id;
    // The lookups follow field order. If two views are absent, for example cl_tools_2 and title,
    // only cl_tools_2 is reported, because the first break ends the search.
    missingId: {
      id = R.id.author_content;
      LinearLayout authorContent = ViewBindings.findChildViewById(rootView, id);
      if (authorContent == null) {
        break missingId;
      }

      id = R.id.cl_tools_1;
      // findChildViewById returns the found view as the declared type. A view of another class
      // that carries this id fails with ClassCastException here, not with the missing-view error.
      ConstraintLayout clTools1 = ViewBindings.findChildViewById(rootView, id);
      if (clTools1 == null) {
        break missingId;
      }

      id = R.id.cl_tools_2;
      ConstraintLayout clTools2 = ViewBindings.findChildViewById(rootView, id);
      if (clTools2 == null) {
        break missingId;
      }

      id = R.id.cl_tools_3;
      ConstraintLayout clTools3 = ViewBindings.findChildViewById(rootView, id);
      if (clTools3 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_goto_forget_password;
      TextView tvGotoForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_goto_login;
      TextView tvGotoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoLogin == null) {
        break missingId;
      }

      id = R.id.tv_goto_mail_login;
      TextView tvGotoMailLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoMailLogin == null) {
        break missingId;
      }

      id = R.id.tv_goto_phone_login;
      TextView tvGotoPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoPhoneLogin == null) {
        break missingId;
      }

      id = R.id.tv_goto_registry;
      TextView tvGotoRegistry = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoRegistry == null) {
        break missingId;
      }

      // This line is reached only after all ten lookups succeed. rootView must be a LinearLayout,
      // or the cast throws ClassCastException.
      return new ActivityAuthorBinding((LinearLayout) rootView, authorContent, clTools1, clTools2,
          clTools3, title, tvGotoForgetPassword, tvGotoLogin, tvGotoMailLogin, tvGotoPhoneLogin,
          tvGotoRegistry);
    }
    // getResourceName gives the full name, such as com.alsatro.note:id/tv_goto_login, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
