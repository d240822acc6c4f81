/*
 * Binds the rich_editor_tools_2 layout, a LinearLayout of eight ImageView buttons covering bold,
 * checkbox, image, indent, ordered and unordered lists, and the two buttons named rich do and rich
 * undo. Callers inflate through either inflate overload or wrap an existing tree with bind. In
 * each case bind finds all eight buttons before the private constructor stores them in final
 * fields. A layout missing any button fails at binding time rather than later when a click
 * listener is set.
 */
package com.alsatro.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatro.note.R;

public final class RichEditorTools2Binding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, as the ViewBinding contract expects.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public button field is final and set exactly once by the constructor. It can be read
   * directly after bind returns, without a null check.
   */
  @NonNull
  public final ImageView buttonBold;

  @NonNull
  public final ImageView buttonCheckbox;

  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final ImageView buttonIndent;

  @NonNull
  public final ImageView buttonListOl;

  @NonNull
  public final ImageView buttonListUl;

  @NonNull
  public final ImageView buttonRichDo;

  @NonNull
  public final ImageView buttonRichUndo;

  private RichEditorTools2Binding(@NonNull LinearLayout rootView, @NonNull ImageView buttonBold,
      @NonNull ImageView buttonCheckbox, @NonNull ImageView buttonImage,
      @NonNull ImageView buttonIndent, @NonNull ImageView buttonListOl,
      @NonNull ImageView buttonListUl, @NonNull ImageView buttonRichDo,
      @NonNull ImageView buttonRichUndo) {
    this.rootView = rootView;
    this.buttonBold = buttonBold;
    this.buttonCheckbox = buttonCheckbox;
    this.buttonImage = buttonImage;
    this.buttonIndent = buttonIndent;
    this.buttonListOl = buttonListOl;
    this.buttonListUl = buttonListUl;
    this.buttonRichDo = buttonRichDo;
    this.buttonRichUndo = buttonRichUndo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RichEditorTools2Binding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form inflates without layout params from any container. It suits roots that
    // the caller will add elsewhere with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichEditorTools2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the parent only shapes layout params.
    // Attaching happens through addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.rich_editor_tools_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichEditorTools2Binding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // The lookups run in field order, and id is reassigned before each one. If both button_bold
      // and button_rich_undo are missing, the message names button_bold, because the first null
      // stops the block.
      id = R.id.button_bold;
      ImageView buttonBold = ViewBindings.findChildViewById(rootView, id);
      if (buttonBold == null) {
        break missingId;
      }

      id = R.id.button_checkbox;
      ImageView buttonCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckbox == null) {
        break missingId;
      }

      id = R.id.button_image;
      ImageView buttonImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonImage == null) {
        break missingId;
      }

      id = R.id.button_indent;
      ImageView buttonIndent = ViewBindings.findChildViewById(rootView, id);
      if (buttonIndent == null) {
        break missingId;
      }

      id = R.id.button_list_ol;
      ImageView buttonListOl = ViewBindings.findChildViewById(rootView, id);
      if (buttonListOl == null) {
        break missingId;
      }

      id = R.id.button_list_ul;
      ImageView buttonListUl = ViewBindings.findChildViewById(rootView, id);
      if (buttonListUl == null) {
        break missingId;
      }

      id = R.id.button_rich_do;
      ImageView buttonRichDo = ViewBindings.findChildViewById(rootView, id);
      if (buttonRichDo == null) {
        break missingId;
      }

      id = R.id.button_rich_undo;
      ImageView buttonRichUndo = ViewBindings.findChildViewById(rootView, id);
      if (buttonRichUndo == null) {
        break missingId;
      }

      // All eight lookups succeeded. The cast requires the layout root to be a LinearLayout, or a
      // ClassCastException is thrown.
      return new RichEditorTools2Binding((LinearLayout) rootView, buttonBold, buttonCheckbox,
          buttonImage, buttonIndent, buttonListOl, buttonListUl, buttonRichDo, buttonRichUndo);
    }
    // Only a break reaches this line. id then names the view that failed, and its resource name is
    // put into the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
