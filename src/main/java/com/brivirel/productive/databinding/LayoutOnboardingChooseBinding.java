/*
 * Binds the onboarding choose layout: a MotionLayout root holding a grey rounded shape and four
 * numbered sets, each made of an image, a clip-rotation shape and a text label. bind looks the
 * children up in a fixed order, set by set. It stores thirteen of them and checks two more only
 * for presence; the first missing one makes it throw with that child's resource name. The root is
 * also exposed as motionLayout, and the inflate methods always end by passing the new tree to
 * bind.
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

import com.brivirel.productive.shape.ClipRotationShapeOfView;
import com.brivirel.productive.shape.SymmetricRoundRectView;

public final class LayoutOnboardingChooseBinding implements ViewBinding {
  public final MotionLayout rootView;

  public final AppCompatImageView image1;

  public final AppCompatImageView image2;

  public final AppCompatImageView image3;

  public final AppCompatImageView image4;

  public final MotionLayout motionLayout;

  public final ClipRotationShapeOfView shape1;

  public final ClipRotationShapeOfView shape2;

  public final ClipRotationShapeOfView shape3;

  public final ClipRotationShapeOfView shape4;

  public final SymmetricRoundRectView shapeGrey;

  public final AppCompatTextView text1;

  public final AppCompatTextView text2;

  public final AppCompatTextView text3;

  public final AppCompatTextView text4;

  /**
   * Parameters come in the order bind finds the views, set by set, with motionLayout last; bind
   * passes the root for both rootView and motionLayout, so the two fields hold the same view.
   */
  public LayoutOnboardingChooseBinding(
      MotionLayout rootView,
      SymmetricRoundRectView shapeGrey,
      AppCompatImageView image1,
      ClipRotationShapeOfView shape1,
      AppCompatTextView text1,
      AppCompatImageView image2,
      ClipRotationShapeOfView shape2,
      AppCompatTextView text2,
      AppCompatImageView image3,
      ClipRotationShapeOfView shape3,
      AppCompatTextView text3,
      AppCompatImageView image4,
      ClipRotationShapeOfView shape4,
      AppCompatTextView text4,
      MotionLayout motionLayout) {
    this.rootView = rootView;
    this.shapeGrey = shapeGrey;
    this.image1 = image1;
    this.shape1 = shape1;
    this.text1 = text1;
    this.image2 = image2;
    this.shape2 = shape2;
    this.text2 = text2;
    this.image3 = image3;
    this.shape3 = shape3;
    this.text3 = text3;
    this.image4 = image4;
    this.shape4 = shape4;
    this.text4 = text4;
    this.motionLayout = motionLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * id always holds the ID of the current lookup, so the exception after the labelled block names
   * exactly the first child that could not be found.
   */
  public static LayoutOnboardingChooseBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131362265;
      SymmetricRoundRectView shapeGrey =
          (SymmetricRoundRectView) ViewBindings.findChildViewById(rootView, id);
      if (shapeGrey == null) {
        break missingId;
      }

      id = 2131362464;
      AppCompatImageView image1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = 2131362465;
      ClipRotationShapeOfView shape1 =
          (ClipRotationShapeOfView) ViewBindings.findChildViewById(rootView, id);
      if (shape1 == null) {
        break missingId;
      }

      id = 2131362466;
      AppCompatTextView text1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = 2131362468;
      AppCompatImageView image2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = 2131362469;
      ClipRotationShapeOfView shape2 =
          (ClipRotationShapeOfView) ViewBindings.findChildViewById(rootView, id);
      if (shape2 == null) {
        break missingId;
      }

      id = 2131362470;
      AppCompatTextView text2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = 2131362471;
      AppCompatImageView image3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = 2131362472;
      ClipRotationShapeOfView shape3 =
          (ClipRotationShapeOfView) ViewBindings.findChildViewById(rootView, id);
      if (shape3 == null) {
        break missingId;
      }

      id = 2131362473;
      AppCompatTextView text3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      // This ID, found between the third and fourth sets, is checked for presence only; its view
      // is not kept.
      id = 2131362474;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131362475;
      AppCompatImageView image4 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = 2131362476;
      ClipRotationShapeOfView shape4 =
          (ClipRotationShapeOfView) ViewBindings.findChildViewById(rootView, id);
      if (shape4 == null) {
        break missingId;
      }

      id = 2131362477;
      AppCompatTextView text4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      // The root is cast here, after the children up to text4 were found, so a root that is not a
      // MotionLayout throws ClassCastException at this point instead of producing the missing-view
      // message.
      MotionLayout motionLayout = (MotionLayout) rootView;

      // The last required child is only checked for presence and not stored.
      id = 2131362499;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // rootView is passed twice, as the binding's root and as motionLayout, so both fields refer
      // to the same view.
      return new LayoutOnboardingChooseBinding((MotionLayout) rootView, shapeGrey, image1, shape1,
          text1, image2, shape2, text2, image3, shape3, text3, image4, shape4, text4,
          motionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LayoutOnboardingChooseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutOnboardingChooseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters during inflation; attaching is done by hand, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(2131558565, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
