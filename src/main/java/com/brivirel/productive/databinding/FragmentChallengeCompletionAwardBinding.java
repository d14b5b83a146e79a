/*
 * Binds the challenge completion award layout, a ConstraintLayout with a Lottie animation, a
 * title, a message and one button. bind requires four children in order and throws naming the
 * first one missing. inflate builds fragment_challenge_completion_award and passes it to bind.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.brivirel.productive.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentChallengeCompletionAwardBinding implements ViewBinding {

  public final ConstraintLayout rootLayout;

  public final LottieAnimationView animationView;

  public final AppCompatTextView titleText;

  /**
   * Bound from the view with ID continueButton.
   */
  public final MaterialButton actionButton;

  /**
   * Bound from messageTextView, while titleText comes from titleTextView.
   */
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

  public static FragmentChallengeCompletionAwardBinding bind(View view) {
    final int i;
    // Cast before any lookup, so a wrong root type throws ClassCastException ahead of any
    // missing-view error.
    final ConstraintLayout rootLayout = (ConstraintLayout) view;
    // Checked in the order animationView, titleTextView, continueButton, messageTextView; when
    // several are absent, the earliest one names the error.
    final LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.animationView);
    if (animationView != null) {
      final AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.titleTextView);
      if (titleText != null) {
        final MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.continueButton);
        if (actionButton != null) {
          final AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.messageTextView);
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

    // i holds the ID from the first failed lookup.
    final String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static FragmentChallengeCompletionAwardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent can still supply layout parameters; a null parent with
    // attachToParent true throws at addView.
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
