/*
 * Binds the rounds-editing screen's layout to nineteen public view references, including the
 * nested head binding. These cover a category title field, five EditText fields and five TextViews
 * named after year, month, day, hour and minute, and two FlowLayouts. They also cover a
 * RecyclerView, a CardView and four more text views. inflate creates the tree from the layout
 * resource and hands it to bind. bind looks up each child by ID in the order written and calls the
 * private constructor only after every lookup succeeds. A missing view stops binding with a
 * NullPointerException naming the first absent ID, so every field of a returned instance is
 * non-null.
 */
package com.alsatro.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsatro.note.R;
import com.alsatro.note.ui.custom.FlowLayout;

public final class ActivityEditRoundsBinding implements ViewBinding {
  /**
   * Private root of the tree, reachable only through getRoot. It is the view bind received, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dateRecyclerView;

  @NonNull
  public final EditText edCategoryTitle;

  @NonNull
  public final EditText etDay;

  @NonNull
  public final EditText etHour;

  @NonNull
  public final EditText etMin;

  @NonNull
  public final EditText etMonth;

  @NonNull
  public final EditText etYear;

  @NonNull
  public final FlowLayout flRoundsArea;

  @NonNull
  public final FlowLayout flRoundsCategory;

  @NonNull
  public final HeadNavigationBackBinding head;

  @NonNull
  public final CardView idCardView;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvMoveBackward;

  @NonNull
  public final TextView tvMoveForward;

  @NonNull
  public final TextView tvRoundsItemAdd;

  @NonNull
  public final TextView tvYear;

  private ActivityEditRoundsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dateRecyclerView, @NonNull EditText edCategoryTitle,
      @NonNull EditText etDay, @NonNull EditText etHour, @NonNull EditText etMin,
      @NonNull EditText etMonth, @NonNull EditText etYear, @NonNull FlowLayout flRoundsArea,
      @NonNull FlowLayout flRoundsCategory, @NonNull HeadNavigationBackBinding head,
      @NonNull CardView idCardView, @NonNull TextView tvDay, @NonNull TextView tvHour,
      @NonNull TextView tvMin, @NonNull TextView tvMonth, @NonNull TextView tvMoveBackward,
      @NonNull TextView tvMoveForward, @NonNull TextView tvRoundsItemAdd, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.dateRecyclerView = dateRecyclerView;
    this.edCategoryTitle = edCategoryTitle;
    this.etDay = etDay;
    this.etHour = etHour;
    this.etMin = etMin;
    this.etMonth = etMonth;
    this.etYear = etYear;
    this.flRoundsArea = flRoundsArea;
    this.flRoundsCategory = flRoundsCategory;
    this.head = head;
    this.idCardView = idCardView;
    this.tvDay = tvDay;
    this.tvHour = tvHour;
    this.tvMin = tvMin;
    this.tvMonth = tvMonth;
    this.tvMoveBackward = tvMoveBackward;
    this.tvMoveForward = tvMoveForward;
    this.tvRoundsItemAdd = tvRoundsItemAdd;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditRoundsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditRoundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters during inflation. Attaching happens by hand just
    // after, so a null parent with attachToParent true makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_edit_rounds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditRoundsBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. When a lookup returns null and control breaks out,
    // this is the ID the exception reports.
    int id;
    missingId: {
      id = R.id.date_recycler_view;
      // Lookups run in the written order starting here. If several views are missing, only the
      // first in this order, such as date_recycler_view, is named in the exception.
      RecyclerView dateRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dateRecyclerView == null) {
        break missingId;
      }

      id = R.id.ed_category_title;
      EditText edCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (edCategoryTitle == null) {
        break missingId;
      }

      id = R.id.et_day;
      EditText etDay = ViewBindings.findChildViewById(rootView, id);
      if (etDay == null) {
        break missingId;
      }

      id = R.id.et_hour;
      EditText etHour = ViewBindings.findChildViewById(rootView, id);
      if (etHour == null) {
        break missingId;
      }

      id = R.id.et_min;
      EditText etMin = ViewBindings.findChildViewById(rootView, id);
      if (etMin == null) {
        break missingId;
      }

      id = R.id.et_month;
      EditText etMonth = ViewBindings.findChildViewById(rootView, id);
      if (etMonth == null) {
        break missingId;
      }

      id = R.id.et_year;
      EditText etYear = ViewBindings.findChildViewById(rootView, id);
      if (etYear == null) {
        break missingId;
      }

      id = R.id.fl_rounds_area;
      FlowLayout flRoundsArea = ViewBindings.findChildViewById(rootView, id);
      if (flRoundsArea == null) {
        break missingId;
      }

      id = R.id.fl_rounds_category;
      FlowLayout flRoundsCategory = ViewBindings.findChildViewById(rootView, id);
      if (flRoundsCategory == null) {
        break missingId;
      }

      id = R.id.head;
      // Looked up as a plain View because it is an included layout. HeadNavigationBackBinding.bind
      // then resolves its children and may throw its own exception.
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }
      HeadNavigationBackBinding headBinding = HeadNavigationBackBinding.bind(head);

      id = R.id.id_card_view;
      CardView idCardView = ViewBindings.findChildViewById(rootView, id);
      if (idCardView == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_move_backward;
      TextView tvMoveBackward = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveBackward == null) {
        break missingId;
      }

      id = R.id.tv_move_forward;
      TextView tvMoveForward = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveForward == null) {
        break missingId;
      }

      id = R.id.tv_rounds_item_add;
      TextView tvRoundsItemAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvRoundsItemAdd == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups pass. A root of another type
      // therefore fails with ClassCastException, not with the missing-ID exception.
      return new ActivityEditRoundsBinding((LinearLayout) rootView, dateRecyclerView, edCategoryTitle,
          etDay, etHour, etMin, etMonth, etYear, flRoundsArea, flRoundsCategory, headBinding,
          idCardView, tvDay, tvHour, tvMin, tvMonth, tvMoveBackward, tvMoveForward, tvRoundsItemAdd,
          tvYear);
    }
    // Converts the failed numeric ID into its resource name for the message. For example, a
    // missing tv_year gives a name ending in "id/tv_year".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
