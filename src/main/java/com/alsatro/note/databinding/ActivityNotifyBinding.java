/*
 * Binds the notification settings layout: a header, three LinearLayout rows, two Switch widgets
 * and a TextView under a LinearLayout root. The inflate overloads create the view tree and hand it
 * to bind. bind checks the seven ids in order and either builds the binding or throws with the
 * first absent id's name. The fields are final and public, and none is null on an instance that
 * bind returns.
 */
package com.alsatro.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatro.note.R;

public final class ActivityNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadNavigationTitleBackBinding head;

  @NonNull
  public final LinearLayout llNotifyAlarm;

  @NonNull
  public final LinearLayout llNotifySms;

  @NonNull
  public final LinearLayout llNotifySmsTime;

  /**
   * This is the framework android.widget.Switch. A different switch class placed under this id
   * fails the cast in bind.
   */
  @NonNull
  public final Switch switchNotifyAlarm;

  @NonNull
  public final Switch switchNotifySms;

  @NonNull
  public final TextView tvNotifySmsTime;

  private ActivityNotifyBinding(@NonNull LinearLayout rootView,
      @NonNull HeadNavigationTitleBackBinding head, @NonNull LinearLayout llNotifyAlarm,
      @NonNull LinearLayout llNotifySms, @NonNull LinearLayout llNotifySmsTime,
      @NonNull Switch switchNotifyAlarm, @NonNull Switch switchNotifySms,
      @NonNull TextView tvNotifySmsTime) {
    this.rootView = rootView;
    this.head = head;
    this.llNotifyAlarm = llNotifyAlarm;
    this.llNotifySms = llNotifySms;
    this.llNotifySmsTime = llNotifySmsTime;
    this.switchNotifyAlarm = switchNotifyAlarm;
    this.switchNotifySms = switchNotifySms;
    this.tvNotifySmsTime = tvNotifySmsTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent and attaches nothing, so the caller is responsible for placing the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's root. The flag is honoured by the
    // explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifyBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // The header goes through its own binding, whose exceptions propagate from here.
      HeadNavigationTitleBackBinding binding_head = HeadNavigationTitleBackBinding.bind(head);

      id = R.id.ll_notify_alarm;
      LinearLayout llNotifyAlarm = ViewBindings.findChildViewById(rootView, id);
      if (llNotifyAlarm == null) {
        break missingId;
      }

      id = R.id.ll_notify_sms;
      LinearLayout llNotifySms = ViewBindings.findChildViewById(rootView, id);
      if (llNotifySms == null) {
        break missingId;
      }

      id = R.id.ll_notify_sms_time;
      LinearLayout llNotifySmsTime = ViewBindings.findChildViewById(rootView, id);
      if (llNotifySmsTime == null) {
        break missingId;
      }

      id = R.id.switch_notify_alarm;
      // The assignment casts the found view to Switch, so a view of another class under this id
      // throws ClassCastException rather than breaking out.
      Switch switchNotifyAlarm = ViewBindings.findChildViewById(rootView, id);
      if (switchNotifyAlarm == null) {
        break missingId;
      }

      id = R.id.switch_notify_sms;
      Switch switchNotifySms = ViewBindings.findChildViewById(rootView, id);
      if (switchNotifySms == null) {
        break missingId;
      }

      id = R.id.tv_notify_sms_time;
      TextView tvNotifySmsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifySmsTime == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. The three LinearLayouts share
      // a type, as do the two Switches, so a swap among them would compile and bind the wrong
      // views.
      return new ActivityNotifyBinding((LinearLayout) rootView, binding_head, llNotifyAlarm,
          llNotifySms, llNotifySmsTime, switchNotifyAlarm, switchNotifySms, tvNotifySmsTime);
    }
    // id names the first view not found. For example, if switch_notify_sms is absent, the message
    // ends in its resource name and the later tv_notify_sms_time is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
