/*
 * Binds the daily challenge award layout, a MotionLayout root with three Lottie animations,
 * images, texts and an action button. bind makes twelve lookups in a fixed order, keeps eight of
 * them, and throws naming the first view that is absent. inflate builds
 * fragment_challenge_day_award and hands it to bind. The root fills both rootLayout and
 * motionLayout.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.brivirel.productive.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentChallengeDayAwardBinding implements ViewBinding {

  public final MotionLayout rootLayout;

  /**
   * Same instance as rootLayout.
   */
  public final MotionLayout motionLayout;

  public final LottieAnimationView animationView;

  public final AppCompatTextView titleText;

  /**
   * Bound from the view with ID imageView; badgeImage comes from its own badgeImage ID.
   */
  public final AppCompatImageView iconImage;

  public final AppCompatImageView badgeImage;

  public final MaterialButton actionButton;

  public final LottieAnimationView confettiAnimation;

  /**
   * One of three Lottie views here, alongside animationView and confettiAnimation, each bound from
   * a separate ID.
   */
  public final LottieAnimationView awardAnimation;

  public final AppCompatTextView messageText;

  public FragmentChallengeDayAwardBinding(
          final MotionLayout rootLayout,
          final MotionLayout motionLayout,
          final LottieAnimationView animationView,
          final AppCompatTextView titleText,
          final AppCompatImageView iconImage,
          final AppCompatImageView badgeImage,
          final MaterialButton actionButton,
          final LottieAnimationView confettiAnimation,
          final LottieAnimationView awardAnimation,
          final AppCompatTextView messageText
  ) {
    this.rootLayout = rootLayout;
    this.motionLayout = motionLayout;
    this.animationView = animationView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.actionButton = actionButton;
    this.confettiAnimation = confettiAnimation;
    this.awardAnimation = awardAnimation;
    this.messageText = messageText;
  }

  public static FragmentChallengeDayAwardBinding bind(View view) {
    final int i;
    // Cast before any lookup, so a root that is not a MotionLayout throws ClassCastException even
    // when children are missing.
    final MotionLayout rootLayout = (MotionLayout) view;
    final LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.animationView);
    if (animationView != null) {
      // The two container layouts, the badge text and the congratulations text are checked for
      // presence only and never stored, so code that needs them must look them up itself.
      if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.animationViewsLayout)) != null) {
        if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.awardContentLayout)) != null) {
          final AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.titleTextView);
          if (titleText != null) {
            if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.badgeTextView)) != null) {
              final AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imageView);
              if (iconImage != null) {
                final AppCompatImageView badgeImage = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.badgeImage);
                if (badgeImage != null) {
                  final MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.actionButton);
                  if (actionButton != null) {
                    final LottieAnimationView confettiAnimation = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.confettiAnimation);
                    if (confettiAnimation != null) {
                      final LottieAnimationView awardAnimation = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.awardAnimation);
                      if (awardAnimation != null) {
                        final AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.messageTextView);
                        if (messageText != null) {
                          // The last check; once it passes, all twelve lookups have succeeded.
                          if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.congratulationsTextView)) != null) {
                            // The root is passed twice, filling rootLayout and motionLayout.
                            return new FragmentChallengeDayAwardBinding(rootLayout, rootLayout, animationView, titleText, iconImage, badgeImage, actionButton, confettiAnimation, awardAnimation, messageText);
                          } else {
                            i = R.id.congratulationsTextView;
                          }
                        } else {
                          i = R.id.messageTextView;
                        }
                      } else {
                        i = R.id.awardAnimation;
                      }
                    } else {
                      i = R.id.confettiAnimation;
                    }
                  } else {
                    i = R.id.actionButton;
                  }
                } else {
                  i = R.id.badgeImage;
                }
              } else {
                i = R.id.imageView;
              }
            } else {
              i = R.id.badgeTextView;
            }
          } else {
            i = R.id.titleTextView;
          }
        } else {
          i = R.id.awardContentLayout;
        }
      } else {
        i = R.id.animationViewsLayout;
      }
    } else {
      i = R.id.animationView;
    }

    // i holds the ID of the outermost check that failed.
    final String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static FragmentChallengeDayAwardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; addView below attaches only on request and throws when the parent is null
    // and attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_challenge_day_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentChallengeDayAwardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
