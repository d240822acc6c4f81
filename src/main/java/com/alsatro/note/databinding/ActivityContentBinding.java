/*
 * Binds the content-editing screen's layout to typed view references. inflate builds the view tree
 * from the layout resource and passes it to bind. bind looks up each required child by ID and
 * hands them to the private constructor, which stores them in final fields. head and
 * richEditorTools are nested bindings, made by passing a found child view to another binding's
 * bind method. A lookup that finds nothing stops binding and throws a NullPointerException naming
 * the first missing ID, so a returned instance has every field set.
 */
package com.alsatro.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatro.note.R;
import com.alsatro.note.ui.custom.FlowLayout;
import com.alsatro.richeditor.RichEditor;

public final class ActivityContentBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same object as activityContent, since
   * bind passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityContent;

  @NonNull
  public final EditText edTitle;

  @NonNull
  public final FlowLayout flRoundsArea;

  @NonNull
  public final HeadNavigationBackBinding head;

  @NonNull
  public final RichEditor idRichEditor;

  @NonNull
  public final ImageView ivAddRoundsCategory;

  @NonNull
  public final ImageView ivRoundsShow;

  @NonNull
  public final LinearLayout llRounds;

  @NonNull
  public final RecyclerView rcRoundsContent;

  @NonNull
  public final RichEditorTools2Binding richEditorTools;

  private ActivityContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityContent, @NonNull EditText edTitle,
      @NonNull FlowLayout flRoundsArea, @NonNull HeadNavigationBackBinding head,
      @NonNull RichEditor idRichEditor, @NonNull ImageView ivAddRoundsCategory,
      @NonNull ImageView ivRoundsShow, @NonNull LinearLayout llRounds,
      @NonNull RecyclerView rcRoundsContent, @NonNull RichEditorTools2Binding richEditorTools) {
    this.rootView = rootView;
    this.activityContent = activityContent;
    this.edTitle = edTitle;
    this.flRoundsArea = flRoundsArea;
    this.head = head;
    this.idRichEditor = idRichEditor;
    this.ivAddRoundsCategory = ivAddRoundsCategory;
    this.ivRoundsShow = ivRoundsShow;
    this.llRounds = llRounds;
    this.rcRoundsContent = rcRoundsContent;
    this.richEditorTools = richEditorTools;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so parent only supplies layout parameters. The
    // view is added by hand below, so parent must be non-null whenever attachToParent is true, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContentBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break out of the labeled block it still holds the ID
    // of the view that was not found.
    int id;
    missingId: {
      // The root itself becomes activityContent. This cast runs before any lookup and throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout activityContent = (LinearLayout) rootView;

      id = R.id.ed_title;
      EditText edTitle = ViewBindings.findChildViewById(rootView, id);
      if (edTitle == null) {
        break missingId;
      }

      id = R.id.fl_rounds_area;
      FlowLayout flRoundsArea = ViewBindings.findChildViewById(rootView, id);
      if (flRoundsArea == null) {
        break missingId;
      }

      id = R.id.head;
      // Found as a plain View and passed to HeadNavigationBackBinding.bind, which checks the
      // included layout's own children and can throw its own missing-view exception.
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      HeadNavigationBackBinding headBinding = HeadNavigationBackBinding.bind(head);

      id = R.id.id_rich_editor;
      RichEditor idRichEditor = ViewBindings.findChildViewById(rootView, id);
      if (idRichEditor == null) {
        break missingId;
      }

      id = R.id.iv_add_rounds_category;
      ImageView ivAddRoundsCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivAddRoundsCategory == null) {
        break missingId;
      }

      id = R.id.iv_rounds_show;
      ImageView ivRoundsShow = ViewBindings.findChildViewById(rootView, id);
      if (ivRoundsShow == null) {
        break missingId;
      }

      id = R.id.ll_rounds;
      LinearLayout llRounds = ViewBindings.findChildViewById(rootView, id);
      if (llRounds == null) {
        break missingId;
      }

      id = R.id.rc_rounds_content;
      RecyclerView rcRoundsContent = ViewBindings.findChildViewById(rootView, id);
      if (rcRoundsContent == null) {
        break missingId;
      }

      id = R.id.rich_editor_tools;
      // Same two-step pattern as head: find the included view, then let RichEditorTools2Binding
      // bind its children.
      View richEditorTools = ViewBindings.findChildViewById(rootView, id);
      if (richEditorTools == null) {
        break missingId;
      }
      RichEditorTools2Binding richEditorToolsBinding = RichEditorTools2Binding.bind(richEditorTools);

      return new ActivityContentBinding((LinearLayout) rootView, activityContent, edTitle,
          flRoundsArea, headBinding, idRichEditor, ivAddRoundsCategory, ivRoundsShow, llRounds,
          rcRoundsContent, richEditorToolsBinding);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name, so a missing ed_title yields a message ending in "id/ed_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
