/*
 * Binds the main screen's layout, rooted at a ConstraintLayout, to typed references. These are a
 * CoordinatorLayout, a TabLayout, a ViewPager, five ImageViews, a ConstraintLayout named
 * ivStoreContainer and two TextViews. inflate builds the tree from the layout resource and hands
 * it to bind. bind finds the eleven children by ID in the order written and throws a
 * NullPointerException naming the first one absent. Only a complete set reaches the private
 * constructor. There are no nested include bindings here, so every field is a direct view
 * reference.
 */
package com.alsatro.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.alsatro.note.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivStore;

  /**
   * Typed as ConstraintLayout, not ImageView, so the layout must declare iv_store_container on a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout ivStoreContainer;

  @NonNull
  public final ImageView ivStoreMark;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvRecommendNote;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView ivCalendar,
      @NonNull ImageView ivMore, @NonNull ImageView ivSearch, @NonNull ImageView ivStore,
      @NonNull ConstraintLayout ivStoreContainer, @NonNull ImageView ivStoreMark,
      @NonNull TabLayout tabs, @NonNull TextView tvNickName, @NonNull TextView tvRecommendNote,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.ivCalendar = ivCalendar;
    this.ivMore = ivMore;
    this.ivSearch = ivSearch;
    this.ivStore = ivStore;
    this.ivStoreContainer = ivStoreContainer;
    this.ivStoreMark = ivStoreMark;
    this.tabs = tabs;
    this.tvNickName = tvNickName;
    this.tvRecommendNote = tvRecommendNote;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so parent only sets layout parameters. The manual addView needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the ID of the view that was missing.
    int id;
    missingId: {
      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.iv_calendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_store;
      ImageView ivStore = ViewBindings.findChildViewById(rootView, id);
      if (ivStore == null) {
        break missingId;
      }

      id = R.id.iv_store_container;
      // The lookup is generic and returns whatever view carries this ID. If that view is not a
      // ConstraintLayout, this assignment throws ClassCastException rather than the missing-ID
      // exception.
      ConstraintLayout ivStoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreContainer == null) {
        break missingId;
      }

      id = R.id.iv_store_mark;
      ImageView ivStoreMark = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreMark == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_recommend_note;
      TextView tvRecommendNote = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendNote == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed. Casting the root to ConstraintLayout throws
      // ClassCastException for other root types.
      return new ActivityMainBinding((ConstraintLayout) rootView, coordinatorLayout, ivCalendar,
          ivMore, ivSearch, ivStore, ivStoreContainer, ivStoreMark, tabs, tvNickName,
          tvRecommendNote, viewPager);
    }
    // getResourceName turns the failed numeric ID into its full resource name, so a missing
    // view_pager yields a message ending in "id/view_pager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
