/*
 * Binds fragment_challenges, a LinearLayout root holding two RecyclerViews, a title text, a
 * content ConstraintLayout and an empty-state view. inflate creates the tree detached and passes
 * it to bind. bind requires nine IDs in order, keeps five and discards the rest. The root cast
 * happens only after every lookup succeeds.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;

public final class FragmentChallengesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView challengesList;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Set from the view with ID content_layout, which bind requires to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView secondaryList;

  /** Shown while the regular list is empty. */
  @NonNull
  public final View emptyView;

  /**
   * Parameter order is root, challenges list, title, content layout, secondary list, empty view,
   * matching the field order.
   */
  public FragmentChallengesBinding(@NonNull final LinearLayout rootView,
      @NonNull final RecyclerView challengesList, @NonNull final AppCompatTextView titleText,
      @NonNull final ConstraintLayout contentLayout, @NonNull final RecyclerView secondaryList,
      @NonNull final View emptyView) {
    this.rootView = rootView;
    this.challengesList = challengesList;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.secondaryList = secondaryList;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengesBinding inflate(@NonNull final LayoutInflater inflater) {
    return FragmentChallengesBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengesBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    final View root = inflater.inflate(R.layout.fragment_challenges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentChallengesBinding.bind(root);
  }

  @NonNull
  public static FragmentChallengesBinding bind(@NonNull final View rootView) {
    // A missing required child view breaks out to the exception below.
    int id;
    missingId: {
      // Order is challenges_list, title_text, subtitle_text, title_image, view, content_layout,
      // textView2, secondary_list, empty_view. The error names the first absent one.
      id = R.id.challenges_list;
      // findChildViewById is generic, so each assignment casts to the declared type. A view of
      // another class under a matching ID throws ClassCastException instead of the missing-view
      // error.
      final RecyclerView challengesList = ViewBindings.findChildViewById(rootView, id);
      if (challengesList == null) {
        break missingId;
      }

      id = R.id.title_text;
      final AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // subtitle_text, title_image, view and textView2 are verified for presence but not stored.
      id = R.id.subtitle_text;
      final AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_image;
      final AppCompatImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.view;
      final AppCompatTextView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.content_layout;
      final ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.textView2;
      final AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.secondary_list;
      final RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      id = R.id.empty_view;
      final View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all nine IDs resolve, so a root of another type
      // fails with ClassCastException here.
      return new FragmentChallengesBinding((LinearLayout) rootView, challengesList, titleText,
          contentLayout, secondaryList, emptyView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
