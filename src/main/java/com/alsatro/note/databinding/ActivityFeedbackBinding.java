/*
 * Binds the feedback screen's layout to typed references for a submit button, contact and
 * description EditText fields, two TextViews and the nested header binding. inflate builds the
 * tree from the layout resource and passes it to bind. bind resolves the six children by ID in
 * order and throws a NullPointerException naming the first one not found. Only when all six are
 * found does it construct the binding. The header here is bound with
 * HeadNavigationTitleBackBinding, while the content and rounds screens use
 * HeadNavigationBackBinding.
 */
package com.alsatro.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatro.note.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etDescribe;

  @NonNull
  public final HeadNavigationTitleBackBinding head;

  @NonNull
  public final TextView tvAuthorWeixin;

  @NonNull
  public final TextView tvOfficialWeibo;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button buttonSubmit,
      @NonNull EditText etContact, @NonNull EditText etDescribe,
      @NonNull HeadNavigationTitleBackBinding head, @NonNull TextView tvAuthorWeixin,
      @NonNull TextView tvOfficialWeibo) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.etContact = etContact;
    this.etDescribe = etDescribe;
    this.head = head;
    this.tvAuthorWeixin = tvAuthorWeixin;
    this.tvOfficialWeibo = tvOfficialWeibo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only shapes layout parameters. The manual addView that
    // follows requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so on a break it identifies exactly which required view was
    // absent.
    int id;
    missingId: {
      id = R.id.button_submit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.et_contact;
      EditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_describe;
      EditText etDescribe = ViewBindings.findChildViewById(rootView, id);
      if (etDescribe == null) {
        break missingId;
      }

      id = R.id.head;
      // The included header is found as a plain View, and HeadNavigationTitleBackBinding.bind then
      // checks its inner views.
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      HeadNavigationTitleBackBinding headBinding = HeadNavigationTitleBackBinding.bind(head);

      id = R.id.tv_author_weixin;
      TextView tvAuthorWeixin = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorWeixin == null) {
        break missingId;
      }

      id = R.id.tv_official_weibo;
      TextView tvOfficialWeibo = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialWeibo == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root cast to LinearLayout throws
      // ClassCastException for any other root type.
      return new ActivityFeedbackBinding((LinearLayout) rootView, buttonSubmit, etContact,
          etDescribe, headBinding, tvAuthorWeixin, tvOfficialWeibo);
    }
    // getResourceName maps the stored numeric ID to its resource name, so a missing et_contact
    // produces a message ending in "id/et_contact".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
