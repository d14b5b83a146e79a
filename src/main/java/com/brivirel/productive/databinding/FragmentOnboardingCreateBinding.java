/*
 * Binds the onboarding create layout: a ConstraintLayout root holding text views, images, a card,
 * a submit button, a child MotionLayout and a text input. bind checks thirteen descendants in a
 * fixed order and stops at the first one that is absent. It keeps ten of them and only tests the
 * other three for presence. bind passes the root for both rootView and content, and the
 * constructor copies rootView into obRootLayout, so all three names refer to one object.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;
import com.brivirel.productive.shape.SymmetricRoundRectView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentOnboardingCreateBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final AppCompatTextView titleText;

  public final AppCompatImageView backImage;

  public final AppCompatImageView closeImage;

  public final SymmetricRoundRectView card;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView hintText;

  public final MaterialButton submitButton;

  /**
   * A child MotionLayout found by id, not the root; the root here is a ConstraintLayout.
   */
  public final MotionLayout motionLayout;

  /**
   * bind passes the root for this parameter, so content equals rootView unless the constructor is
   * called directly with another view.
   */
  public final ConstraintLayout content;

  /** The screen's root, whose visible frame and layouts the fragment watches. */
  public final ConstraintLayout obRootLayout;

  public final TextInputEditText nameInput;

  public final TextInputLayout nameInputLayout;

  public FragmentOnboardingCreateBinding(final ConstraintLayout rootView,
      final AppCompatTextView titleText, final AppCompatImageView backImage,
      final AppCompatImageView closeImage, final SymmetricRoundRectView card,
      final AppCompatTextView subtitleText, final AppCompatTextView hintText,
      final MaterialButton submitButton, final MotionLayout motionLayout,
      final ConstraintLayout content, final TextInputEditText nameInput,
      final TextInputLayout nameInputLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.backImage = backImage;
    this.closeImage = closeImage;
    this.card = card;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.submitButton = submitButton;
    this.motionLayout = motionLayout;
    this.content = content;
    // Copied from rootView, not from content, so obRootLayout matches rootView even when a caller
    // passes a different content.
    this.obRootLayout = rootView;
    this.nameInput = nameInput;
    this.nameInputLayout = nameInputLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Each step assigns id before its lookup, so a failed check leaves id on exactly that view. For
   * example, with the submit button absent, the eight checks before it pass and id holds the value
   * set just before the submitButton lookup. The throw then names that resource.
   */
  public static FragmentOnboardingCreateBinding bind(final View view) {
    // id holds the view being looked up, for the error message
    int id = 2131362202;
    final AppCompatTextView titleText =
        (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362202);
    if (titleText != null) {
      id = 2131362246;
      // Presence only; the FrameLayout is not stored.
      if ((FrameLayout) ViewBindings.findChildViewById(view, 2131362246) != null) {
        id = 2131362263;
        final AppCompatImageView backImage =
            (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362263);
        if (backImage != null) {
          id = 2131362264;
          final AppCompatImageView closeImage =
              (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362264);
          if (closeImage != null) {
            id = 2131362265;
            final SymmetricRoundRectView card =
                (SymmetricRoundRectView) ViewBindings.findChildViewById(view, 2131362265);
            if (card != null) {
              id = 2131362267;
              // Another presence-only text view, checked between card and subtitleText.
              if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362267) != null) {
                id = 2131362268;
                final AppCompatTextView subtitleText =
                    (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362268);
                if (subtitleText != null) {
                  id = 2131362276;
                  final AppCompatTextView hintText =
                      (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362276);
                  if (hintText != null) {
                    id = 2131362463;
                    final MaterialButton submitButton =
                        (MaterialButton) ViewBindings.findChildViewById(view, 2131362463);
                    if (submitButton != null) {
                      id = 2131362467;
                      final MotionLayout motionLayout =
                          (MotionLayout) ViewBindings.findChildViewById(view, 2131362467);
                      if (motionLayout != null) {
                        // The root cast sits mid-chain, after motionLayout is found. A root of
                        // another type throws ClassCastException here, before nameInput is looked
                        // up.
                        final ConstraintLayout rootView = (ConstraintLayout) view;
                        id = 2131362796;
                        final TextInputEditText nameInput =
                            (TextInputEditText) ViewBindings.findChildViewById(view, 2131362796);
                        if (nameInput != null) {
                          id = 2131362797;
                          final TextInputLayout nameInputLayout =
                              (TextInputLayout) ViewBindings.findChildViewById(view, 2131362797);
                          if (nameInputLayout != null) {
                            id = 2131362822;
                            // The last required view is only tested for presence; passing it is
                            // the only way to return.
                            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362822) != null) {
                              // rootView is passed twice, filling both rootView and content.
                              return new FragmentOnboardingCreateBinding(rootView, titleText,
                                  backImage, closeImage, card, subtitleText, hintText, submitButton,
                                  motionLayout, rootView, nameInput, nameInputLayout);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached from any failed check. getResourceName turns the id of the first missing view into
    // its name for the message.
    final String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static FragmentOnboardingCreateBinding inflate(final LayoutInflater inflater) {
    // Passes no parent, so no container supplies layout parameters to the root.
    return inflate(inflater, null, false);
  }

  public static FragmentOnboardingCreateBinding inflate(
      final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // Inflation never attaches. parent only shapes layout parameters, and the optional attach
    // below adds the root once.
    final View view = inflater.inflate(R.layout.fragment_onboarding_create, parent, false);
    // A true attachToParent needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
