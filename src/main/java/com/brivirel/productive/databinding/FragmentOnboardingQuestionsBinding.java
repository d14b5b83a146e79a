/*
 * Binds the onboarding questions layout: a MotionLayout root with three option cards, their texts
 * and a next text. bind looks up ten descendants in order. For each option it first checks an
 * image for presence only, then finds the card and its text, which are kept; the next text comes
 * last. The root is cast after the third option's text is found and serves as both rootView and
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

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;
import com.brivirel.productive.shape.SymmetricRoundRectView;

public final class FragmentOnboardingQuestionsBinding implements ViewBinding {

  public final MotionLayout rootView;

  /**
   * Cards and texts pair by their number, and bind finds each pair one after the other.
   */
  public final SymmetricRoundRectView optionCard1;

  public final AppCompatTextView optionText1;

  public final SymmetricRoundRectView optionCard2;

  public final AppCompatTextView optionText2;

  public final SymmetricRoundRectView optionCard3;

  public final AppCompatTextView optionText3;

  /**
   * When built by bind this is the root itself, since bind passes the root for both parameters.
   */
  public final MotionLayout motionLayout;

  public final AppCompatTextView nextText;

  public FragmentOnboardingQuestionsBinding(final MotionLayout rootView,
      final SymmetricRoundRectView optionCard1, final AppCompatTextView optionText1,
      final SymmetricRoundRectView optionCard2, final AppCompatTextView optionText2,
      final SymmetricRoundRectView optionCard3, final AppCompatTextView optionText3,
      final MotionLayout motionLayout, final AppCompatTextView nextText) {
    this.rootView = rootView;
    this.optionCard1 = optionCard1;
    this.optionText1 = optionText1;
    this.optionCard2 = optionCard2;
    this.optionText2 = optionText2;
    this.optionCard3 = optionCard3;
    this.optionText3 = optionText3;
    this.motionLayout = motionLayout;
    this.nextText = nextText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Options are checked strictly in the order 1, 2, 3, so only the first gap is reported. For
   * example, if optionText1 and optionCard3 are both absent, the chain stops at optionText1, id
   * holds its value, and the message names that resource.
   */
  public static FragmentOnboardingQuestionsBinding bind(final View view) {
    // id holds the view being looked up, for the error message
    int id = 2131361953;
    // Each option's image must exist but is not kept; the same check precedes cards 2 and 3.
    if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131361953) != null) {
      id = 2131361954;
      final SymmetricRoundRectView optionCard1 =
          (SymmetricRoundRectView) ViewBindings.findChildViewById(view, 2131361954);
      if (optionCard1 != null) {
        id = 2131361955;
        final AppCompatTextView optionText1 =
            (AppCompatTextView) ViewBindings.findChildViewById(view, 2131361955);
        if (optionText1 != null) {
          id = 2131361956;
          if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131361956) != null) {
            id = 2131361957;
            final SymmetricRoundRectView optionCard2 =
                (SymmetricRoundRectView) ViewBindings.findChildViewById(view, 2131361957);
            if (optionCard2 != null) {
              id = 2131361958;
              final AppCompatTextView optionText2 =
                  (AppCompatTextView) ViewBindings.findChildViewById(view, 2131361958);
              if (optionText2 != null) {
                id = 2131361959;
                if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131361959) != null) {
                  id = 2131361960;
                  final SymmetricRoundRectView optionCard3 =
                      (SymmetricRoundRectView) ViewBindings.findChildViewById(view, 2131361960);
                  if (optionCard3 != null) {
                    id = 2131361961;
                    final AppCompatTextView optionText3 =
                        (AppCompatTextView) ViewBindings.findChildViewById(view, 2131361961);
                    if (optionText3 != null) {
                      // The cast waits until all nine option views are found. A root that is not a
                      // MotionLayout then throws ClassCastException before nextText is looked up.
                      final MotionLayout rootView = (MotionLayout) view;
                      id = 2131362500;
                      final AppCompatTextView nextText =
                          (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362500);
                      if (nextText != null) {
                        // rootView fills both rootView and motionLayout.
                        return new FragmentOnboardingQuestionsBinding(rootView, optionCard1,
                            optionText1, optionCard2, optionText2, optionCard3, optionText3,
                            rootView, nextText);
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
    // Only reached when some lookup returned null, with id set to that lookup's value.
    final String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static FragmentOnboardingQuestionsBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentOnboardingQuestionsBinding inflate(
      final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // parent, if given, only supplies layout parameters during inflation; the attach below is a
    // separate step.
    final View view = inflater.inflate(R.layout.fragment_onboarding_questions, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
