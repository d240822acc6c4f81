/*
 * Wraps the member screen's inflated layout and holds typed references to a header, two linear
 * layouts, a RecyclerView and two text views. Callers get an instance from either inflate
 * overload, which inflates the layout and passes its root to bind, or they call bind directly on a
 * root they already have. bind looks up each child by id and throws on the first one that is
 * absent, so every instance it returns has all of its fields set.
 */
package com.alsatro.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatro.note.R;

public final class ActivityMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadNavigationTitleBackBinding head;

  @NonNull
  public final LinearLayout llActivateMember;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final RecyclerView rcMemberInfo;

  @NonNull
  public final TextView tvMemberAgreement;

  @NonNull
  public final TextView tvMemberEndTime;

  /**
   * The constructor is private, so instances come only from bind, which has already checked each
   * view for null.
   */
  private ActivityMemberBinding(@NonNull LinearLayout rootView,
      @NonNull HeadNavigationTitleBackBinding head, @NonNull LinearLayout llActivateMember,
      @NonNull LinearLayout llParent, @NonNull RecyclerView rcMemberInfo,
      @NonNull TextView tvMemberAgreement, @NonNull TextView tvMemberEndTime) {
    this.rootView = rootView;
    this.head = head;
    this.llActivateMember = llActivateMember;
    this.llParent = llParent;
    this.rcMemberInfo = rcMemberInfo;
    this.tvMemberAgreement = tvMemberAgreement;
    this.tvMemberEndTime = tvMemberEndTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a container, and the
    // caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is passed only so the inflater can build
    // layout parameters for the root, and attaching is done separately below so that bind receives
    // the layout's own root rather than the parent. If attachToParent is true, parent must not be
    // null, or addView throws.
    View root = inflater.inflate(R.layout.activity_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // The header is a nested layout with its own binding, and any exception from that bind
      // passes straight out of this one.
      HeadNavigationTitleBackBinding binding_head = HeadNavigationTitleBackBinding.bind(head);

      id = R.id.ll_activate_member;
      LinearLayout llActivateMember = ViewBindings.findChildViewById(rootView, id);
      if (llActivateMember == null) {
        break missingId;
      }

      // llParent needs no lookup because it is the root itself, so it and getRoot() return the
      // same object. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.rc_member_info;
      RecyclerView rcMemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (rcMemberInfo == null) {
        break missingId;
      }

      id = R.id.tv_member_agreement;
      TextView tvMemberAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberAgreement == null) {
        break missingId;
      }

      id = R.id.tv_member_end_time;
      TextView tvMemberEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberEndTime == null) {
        break missingId;
      }

      return new ActivityMemberBinding((LinearLayout) rootView, binding_head, llActivateMember,
          llParent, rcMemberInfo, tvMemberAgreement, tvMemberEndTime);
    }
    // This runs only after a break, and id still holds the view that was not found. For example, a
    // missing tv_member_end_time gives a message ending in that id's resource name, in the form
    // package:id/tv_member_end_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
