/*
 * Binds fragment_challenges_tutorial, a MotionLayout root with a join button. bind casts the root
 * first, then requires six child IDs in order, keeping only join_button. The other five must exist
 * but are discarded. The root is exposed as rootView, motionLayout and animationLayout, all one
 * object when built through bind.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentChallengesTutorialBinding implements ViewBinding {
  @NonNull
  public final MotionLayout rootView;

  @NonNull
  public final MaterialButton button;

  /**
   * Shares its constructor argument with animationLayout. rootView comes from the separate first
   * argument.
   */
  @NonNull
  public final MotionLayout motionLayout;

  /** The same root, as the fragment reads it. */
  @NonNull
  public final MotionLayout animationLayout;

  /**
   * Parameter order is root, motion layout, button.
   */
  public FragmentChallengesTutorialBinding(@NonNull final MotionLayout rootView,
      @NonNull final MotionLayout motionLayout, @NonNull final MaterialButton button) {
    this.rootView = rootView;
    this.motionLayout = motionLayout;
    this.animationLayout = motionLayout;
    this.button = button;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengesTutorialBinding inflate(@NonNull final LayoutInflater inflater) {
    return FragmentChallengesTutorialBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengesTutorialBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    final View root = inflater.inflate(R.layout.fragment_challenges_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentChallengesTutorialBinding.bind(root);
  }

  @NonNull
  public static FragmentChallengesTutorialBinding bind(@NonNull final View rootView) {
    // Cast before any lookup, so a root that is not a MotionLayout fails with ClassCastException
    // before any ID is checked.
    final MotionLayout motionLayout = (MotionLayout) rootView;
    // A missing required child view breaks out to the exception below.
    int id;
    missingId: {
      // circle_layout, constraintLayout, header_text, imageView3 and view2 are checked for
      // presence only.
      id = R.id.circle_layout;
      final View circleLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      final ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.header_text;
      final AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.imageView3;
      final AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // join_button becomes the button field. It is the only child view the binding keeps.
      id = R.id.join_button;
      final MaterialButton joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.view2;
      final AppCompatTextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The root is cast a second time here. Both casts yield the same object, so rootView,
      // motionLayout and animationLayout are one view.
      return new FragmentChallengesTutorialBinding((MotionLayout) rootView, motionLayout, joinButton);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
