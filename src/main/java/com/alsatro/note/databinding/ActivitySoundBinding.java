/*
 * Binds the sound settings layout: a header, one LinearLayout row and one Switch under a
 * LinearLayout root. inflate creates the tree and passes it to bind. bind finds the three ids in
 * order and throws naming the first absent one, so a returned instance holds all three views.
 */
package com.alsatro.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatro.note.R;

public final class ActivitySoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadNavigationTitleBackBinding head;

  @NonNull
  public final LinearLayout llFinishSound;

  @NonNull
  public final Switch switchFinishSound;

  private ActivitySoundBinding(@NonNull LinearLayout rootView,
      @NonNull HeadNavigationTitleBackBinding head, @NonNull LinearLayout llFinishSound,
      @NonNull Switch switchFinishSound) {
    this.rootView = rootView;
    this.head = head;
    this.llFinishSound = llFinishSound;
    this.switchFinishSound = switchFinishSound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundBinding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent and attaches nothing, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that bind receives the layout root, not the parent.
    // attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoundBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      // The header is wrapped by its own binding, and exceptions from that bind propagate
      // unchanged.
      HeadNavigationTitleBackBinding binding_head = HeadNavigationTitleBackBinding.bind(head);

      id = R.id.ll_finish_sound;
      LinearLayout llFinishSound = ViewBindings.findChildViewById(rootView, id);
      if (llFinishSound == null) {
        break missingId;
      }

      id = R.id.switch_finish_sound;
      // The assignment casts to Switch, so a different widget class under this id throws
      // ClassCastException instead of reporting a missing id.
      Switch switchFinishSound = ViewBindings.findChildViewById(rootView, id);
      if (switchFinishSound == null) {
        break missingId;
      }

      return new ActivitySoundBinding((LinearLayout) rootView, binding_head, llFinishSound,
          switchFinishSound);
    }
    // For example, a missing switch_finish_sound yields a message ending in
    // package:id/switch_finish_sound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
