package com.brivirel.productive.databinding;

import util.PrivacySettingsState2;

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

import binding.ViewBindingType;

import com.brivirel.productive.R;

/**
 * Binding for fragment_challenges, rooted at a LinearLayout. All eight IDs must resolve, yet only
 * four children become fields.
 */
public final class FragmentChallengesBinding implements ViewBindingType {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView challengesList;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView secondaryList;

  /**
   * Arguments follow the field declaration order: root, challengesList, titleText, contentLayout,
   * secondaryList.
   */
  public FragmentChallengesBinding(@NonNull final LinearLayout rootView,
      @NonNull final RecyclerView challengesList, @NonNull final AppCompatTextView titleText,
      @NonNull final ConstraintLayout contentLayout, @NonNull final RecyclerView secondaryList) {
    this.rootView = rootView;
    this.challengesList = challengesList;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.secondaryList = secondaryList;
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
    // challenges_list is checked first and secondary_list last. The first one missing decides the
    // ID in the exception.
    missingId: {
      id = R.id.challenges_list;
      final RecyclerView challengesList = PrivacySettingsState2.findChildViewById(id, rootView);
      if (challengesList == null) {
        break missingId;
      }

      id = R.id.title_text;
      final AppCompatTextView titleText = PrivacySettingsState2.findChildViewById(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      final AppCompatTextView subtitleText = PrivacySettingsState2.findChildViewById(id, rootView);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_image;
      final AppCompatImageView titleImage = PrivacySettingsState2.findChildViewById(id, rootView);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.view;
      final AppCompatTextView view = PrivacySettingsState2.findChildViewById(id, rootView);
      if (view == null) {
        break missingId;
      }

      id = R.id.content_layout;
      final ConstraintLayout contentLayout = PrivacySettingsState2.findChildViewById(id, rootView);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.textView2;
      final AppCompatTextView textView2 = PrivacySettingsState2.findChildViewById(id, rootView);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.secondary_list;
      final RecyclerView secondaryList = PrivacySettingsState2.findChildViewById(id, rootView);
      if (secondaryList == null) {
        break missingId;
      }

      // The root cast happens after every lookup, so missing children are reported before a wrong
      // root type. A non-LinearLayout root throws ClassCastException here.
      return new FragmentChallengesBinding((LinearLayout) rootView, challengesList, titleText,
          contentLayout, secondaryList);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
