package com.brivirel.productive.databinding;

import views.PrivacySettingsState2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ViewBindingType;

import com.airbnb.lottie.LottieAnimationView;
import com.brivirel.productive.R;
import com.google.android.material.button.MaterialButton;

/**
 * actionButton holds the view with id continueButton. titleText and messageText hold titleTextView
 * and messageTextView.
 */
public final class FragmentChallengeCompletionAwardBinding implements ViewBindingType {

  public final ConstraintLayout rootLayout;

  public final LottieAnimationView animationView;

  public final AppCompatTextView titleText;

  public final MaterialButton actionButton;

  public final AppCompatTextView messageText;

  public FragmentChallengeCompletionAwardBinding(
          final ConstraintLayout rootLayout,
          final LottieAnimationView animationView,
          final AppCompatTextView titleText,
          final MaterialButton actionButton,
          final AppCompatTextView messageText
  ) {
    this.rootLayout = rootLayout;
    this.animationView = animationView;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.messageText = messageText;
  }

  /**
   * The cast to ConstraintLayout runs before any lookup, so a wrong root type throws
   * ClassCastException first. Then animationView, titleTextView, continueButton and
   * messageTextView are checked in order, and all four are stored.
   */
  public static FragmentChallengeCompletionAwardBinding bind(View view) {
    final int i;
    final ConstraintLayout rootLayout = (ConstraintLayout) view;
    final LottieAnimationView animationView = (LottieAnimationView) PrivacySettingsState2.i(R.id.animationView, view);
    if (animationView != null) {
      final AppCompatTextView titleText = (AppCompatTextView) PrivacySettingsState2.i(R.id.titleTextView, view);
      if (titleText != null) {
        // A missing button is reported under the id continueButton.
        final MaterialButton actionButton = (MaterialButton) PrivacySettingsState2.i(R.id.continueButton, view);
        if (actionButton != null) {
          final AppCompatTextView messageText = (AppCompatTextView) PrivacySettingsState2.i(R.id.messageTextView, view);
          if (messageText != null) {
            return new FragmentChallengeCompletionAwardBinding(rootLayout, animationView, titleText, actionButton, messageText);
          } else {
            i = R.id.messageTextView;
          }
        } else {
          i = R.id.continueButton;
        }
      } else {
        i = R.id.titleTextView;
      }
    } else {
      i = R.id.animationView;
    }

    final String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static FragmentChallengeCompletionAwardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_challenge_completion_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentChallengeCompletionAwardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
