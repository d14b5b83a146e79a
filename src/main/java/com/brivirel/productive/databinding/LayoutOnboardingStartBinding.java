/*
 * Binds the onboarding start layout, a MotionLayout root containing buttons, text views, an image
 * and two time pickers. bind looks up the root's required children in a fixed order and keeps ten
 * of them as fields. It only checks the rest for presence, then builds the binding; a missing
 * child stops it with an exception naming that child's resource. The root is held under three
 * names, rootView, motionLayout and obStartLayout, which are all one object. The inflate methods
 * create the tree from the layout resource and always finish with bind.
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
import com.brivirel.productive.widget.timepicker.TimePickerView;
import com.google.android.material.button.MaterialButton;

public final class LayoutOnboardingStartBinding implements ViewBinding {
  public final MotionLayout rootView;

  public final MaterialButton goBtn;

  public final AppCompatTextView gotText;

  public final MaterialButton later;

  public final MotionLayout motionLayout;

  public final AppCompatImageView rightTooth;

  public final TimePickerView timePicker;

  public final MotionLayout obStartLayout;

  public final MaterialButton skipButton;

  public final MaterialButton loginButton;

  public final MaterialButton nextButton;

  public final AppCompatTextView legalTextView;

  public final TimePickerView timeView;

  /**
   * Parameters arrive in the order bind finds their views, and bind passes the root for both
   * rootView and motionLayout.
   */
  public LayoutOnboardingStartBinding(
      MotionLayout rootView,
      MaterialButton goBtn,
      AppCompatTextView gotText,
      MaterialButton later,
      MotionLayout motionLayout,
      AppCompatImageView rightTooth,
      TimePickerView timePicker,
      MaterialButton skipButton,
      MaterialButton loginButton,
      MaterialButton nextButton,
      AppCompatTextView legalTextView,
      TimePickerView timeView) {
    this.rootView = rootView;
    this.goBtn = goBtn;
    this.gotText = gotText;
    this.later = later;
    this.motionLayout = motionLayout;
    this.rightTooth = rightTooth;
    this.timePicker = timePicker;
    // The start screen's steps run on the root, as motionLayout does.
    this.obStartLayout = rootView;
    this.skipButton = skipButton;
    this.loginButton = loginButton;
    this.nextButton = nextButton;
    this.legalTextView = legalTextView;
    this.timeView = timeView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Twenty-five children are checked in this order, and the first missing one ends the block.
   * Fourteen of them are only presence checks whose results are not stored.
   */
  public static LayoutOnboardingStartBinding bind(View rootView) {
    // id is reassigned before each lookup and read after the block, which is how the exception
    // message knows which child was absent.
    int id;
    missingId: {
      id = 2131362478;
      MaterialButton goBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (goBtn == null) {
        break missingId;
      }

      id = 2131362479;
      AppCompatTextView gotText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (gotText == null) {
        break missingId;
      }

      id = 2131362481;
      MaterialButton later = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (later == null) {
        break missingId;
      }

      // The next five IDs are only required to exist; their views are not stored.
      id = 2131362482;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362483;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362484;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362485;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362486;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The root is cast to MotionLayout partway through, so a root of another type throws
      // ClassCastException only if every child checked before this point was found.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = 2131362488;
      AppCompatImageView rightTooth = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightTooth == null) {
        break missingId;
      }

      // From here to the time picker, nine children are checked for presence only and then
      // dropped.
      id = 2131362489;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362490;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362491;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362492;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362493;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362494;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362495;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362496;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362497;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362498;
      TimePickerView timePicker = (TimePickerView) ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      // This child is only required to exist; its view is not stored.
      id = 2131362499;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The five required children that follow are all kept as fields.
      id = R.id.skipButton;
      MaterialButton skipButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.loginButton;
      MaterialButton loginButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.legalTextView;
      AppCompatTextView legalTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (legalTextView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TimePickerView timeView = (TimePickerView) ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // The root goes in as both rootView and motionLayout, and the constructor also stores it as
      // obStartLayout.
      return new LayoutOnboardingStartBinding((MotionLayout) rootView, goBtn, gotText, later,
          motionLayout, rightTooth, timePicker, skipButton, loginButton, nextButton, legalTextView,
          timeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutOnboardingStartBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutOnboardingStartBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching is done by hand, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(2131558567, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
