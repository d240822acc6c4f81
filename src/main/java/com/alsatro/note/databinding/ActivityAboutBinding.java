/*
 * Holds typed references to the views of the activity_about layout: a root LinearLayout, a nested
 * header binding, two LinearLayout rows and a version TextView. inflate builds the view tree and
 * hands it to bind. bind looks up each required child by id in a fixed order and stops at the
 * first one it cannot find, turning that id into a resource name for a NullPointerException. A
 * binding is built only when every lookup succeeded, so all of its fields are non-null.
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

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadNavigationTitleBackBinding head;

  @NonNull
  public final LinearLayout privacyProtectionPolicy;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final LinearLayout userServiceAgreement;

  private ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull HeadNavigationTitleBackBinding head, @NonNull LinearLayout privacyProtectionPolicy,
      @NonNull TextView tvVersion, @NonNull LinearLayout userServiceAgreement) {
    this.rootView = rootView;
    this.head = head;
    this.privacyProtectionPolicy = privacyProtectionPolicy;
    this.tvVersion = tvVersion;
    this.userServiceAgreement = userServiceAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the root take layout parameters
    // from the parent without being added to it; the addView below attaches it only when asked.
    // With attachToParent true and a null parent, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, after a break out of the labelled block, it
    // still names the view that was not found.
    int id;
    missingId: {
      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // The head view is passed to HeadNavigationTitleBackBinding.bind, and the returned binding,
      // not the raw view, is stored in the head field.
      HeadNavigationTitleBackBinding binding_head = HeadNavigationTitleBackBinding.bind(head);

      id = R.id.privacy_protection_policy;
      LinearLayout privacyProtectionPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyProtectionPolicy == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.user_service_agreement;
      LinearLayout userServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userServiceAgreement == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, so a root of any other type throws
      // ClassCastException.
      return new ActivityAboutBinding((LinearLayout) rootView, binding_head,
          privacyProtectionPolicy, tvVersion, userServiceAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
