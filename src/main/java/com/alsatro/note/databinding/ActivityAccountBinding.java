/*
 * Holds typed references to the views of the activity_account layout: a root LinearLayout, a
 * nested header binding, two LinearLayout rows and a phone TextView. Instances come only from
 * bind, either directly or through inflate, which first builds the view tree. bind checks each
 * required id in turn and throws at the first absent view, so a returned binding never holds a
 * null field.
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

public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadNavigationTitleBackBinding head;

  @NonNull
  public final LinearLayout llCancellation;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final TextView tvPhone;

  private ActivityAccountBinding(@NonNull LinearLayout rootView,
      @NonNull HeadNavigationTitleBackBinding head, @NonNull LinearLayout llCancellation,
      @NonNull LinearLayout llPhone, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.head = head;
    this.llCancellation = llCancellation;
    this.llPhone = llPhone;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while attach stays false; the root is attached through
    // addView only when attachToParent is true, and that call fails with NullPointerException if
    // parent is null.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order head, ll_cancellation, ll_phone, tv_phone. A null result breaks
    // out with id still set to that view, so only the first missing view is reported even when
    // several are absent.
    missingId: {
      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // The header is stored as its own binding, built from the found view by
      // HeadNavigationTitleBackBinding.bind.
      HeadNavigationTitleBackBinding binding_head = HeadNavigationTitleBackBinding.bind(head);

      id = R.id.ll_cancellation;
      LinearLayout llCancellation = ViewBindings.findChildViewById(rootView, id);
      if (llCancellation == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // This line runs only after all four lookups succeed. The root must be a LinearLayout, or
      // the cast throws ClassCastException.
      return new ActivityAccountBinding((LinearLayout) rootView, binding_head, llCancellation,
          llPhone, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException naming the resource, e.g. com.alsatro.note:id/ll_phone when
    // that view is absent from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
