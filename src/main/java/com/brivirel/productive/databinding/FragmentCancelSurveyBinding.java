/*
 * Binds the cancel survey layout, whose root is a MotionLayout. bind requires eight children,
 * keeps only the three buttons, and reports the first absent child in a NullPointerException.
 * inflate builds fragment_cancel_survey and routes it through bind. The root fills both rootLayout
 * and motionLayout.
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

import com.brivirel.productive.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentCancelSurveyBinding implements ViewBinding {

  /**
   * Same instance as motionLayout.
   */
  public final MotionLayout rootLayout;

  public final MotionLayout motionLayout;

  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public final MaterialButton tertiaryButton;

  public FragmentCancelSurveyBinding(
          final MotionLayout rootLayout,
          final MotionLayout motionLayout,
          final MaterialButton primaryButton,
          final MaterialButton secondaryButton,
          final MaterialButton tertiaryButton
  ) {
    this.rootLayout = rootLayout;
    this.motionLayout = motionLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
  }

  public static FragmentCancelSurveyBinding bind(View view) {
    final int i;
    // Cast before any lookup, so a root that is not a MotionLayout throws ClassCastException even
    // when children are also missing.
    final MotionLayout rootLayout = (MotionLayout) view;
    // Background image, content layout, title text, image view and message text are only checked
    // for presence. Lookups run outermost first, so if both backgroundImage and primaryButton are
    // missing, the error names backgroundImage.
    if (ViewBindings.findChildViewById(view, R.id.backgroundImage) != null) {
      if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.contentLayout)) != null) {
        if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.titleTextView)) != null) {
          if (((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imageView)) != null) {
            final MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.primaryButton);
            if (primaryButton != null) {
              final MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.secondaryButton);
              if (secondaryButton != null) {
                final MaterialButton tertiaryButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.tertiaryButton);
                if (tertiaryButton != null) {
                  if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.messageTextView)) != null) {
                    // The root is passed twice, once for rootLayout and once for motionLayout.
                    return new FragmentCancelSurveyBinding(rootLayout, rootLayout, primaryButton, secondaryButton, tertiaryButton);
                  } else {
                    i = R.id.messageTextView;
                  }
                } else {
                  i = R.id.tertiaryButton;
                }
              } else {
                i = R.id.secondaryButton;
              }
            } else {
              i = R.id.primaryButton;
            }
          } else {
            i = R.id.imageView;
          }
        } else {
          i = R.id.titleTextView;
        }
      } else {
        i = R.id.contentLayout;
      }
    } else {
      i = R.id.backgroundImage;
    }

    // Exactly one else branch above has set i to the ID of the first view not found.
    final String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static FragmentCancelSurveyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the parent can still supply layout parameters; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_cancel_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCancelSurveyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
