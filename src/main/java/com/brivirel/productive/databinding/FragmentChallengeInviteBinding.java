/*
 * Binds the fragment_challenge_invite layout, whose root is a MotionLayout, to typed fields for a
 * check box, a button, an invite view and the root. inflate creates the view tree detached and
 * hands it to bind. bind checks four child IDs in a fixed order and either builds the binding or
 * throws, naming the first ID that failed. rootView and motionLayout end up as the same object.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;
import com.brivirel.productive.shape.SymmetricRoundRectView;
import com.brivirel.productive.ui.screens.challengeInvite.ChallengeInviteView;
import com.brivirel.productive.widget.editor.EditorCheckBoxView;
import com.google.android.material.button.MaterialButton;

public final class FragmentChallengeInviteBinding implements ViewBinding {
  @NonNull
  public final MotionLayout rootView;

  @NonNull
  public final EditorCheckBoxView checkBox;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ChallengeInviteView inviteView;

  /**
   * Same object as rootView, because bind passes the one cast root for both constructor arguments.
   */
  @NonNull
  public final MotionLayout motionLayout;

  /**
   * Argument order is root, check box, motion layout, button, invite view, which differs from the
   * field order above. Code that builds a binding directly must follow this parameter list.
   */
  public FragmentChallengeInviteBinding(@NonNull final MotionLayout rootView,
      @NonNull final EditorCheckBoxView checkBox, @NonNull final MotionLayout motionLayout,
      @NonNull final MaterialButton button, @NonNull final ChallengeInviteView inviteView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.motionLayout = motionLayout;
    this.button = button;
    this.inviteView = inviteView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengeInviteBinding inflate(@NonNull final LayoutInflater inflater) {
    return FragmentChallengeInviteBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengeInviteBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    final View root = inflater.inflate(R.layout.fragment_challenge_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentChallengeInviteBinding.bind(root);
  }

  @NonNull
  public static FragmentChallengeInviteBinding bind(@NonNull final View rootView) {
    // A missing required child view breaks out to the exception below.
    int id;
    missingId: {
      // IDs are checked in this order, so when several are absent the message names only the
      // earliest, e.g. checkBox before fab.
      id = R.id.checkBox;
      final EditorCheckBoxView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // This view is looked up only to require its presence; it is not stored in the binding.
      id = R.id.collapsed_round_rect_view;
      final SymmetricRoundRectView collapsedRoundRectView = ViewBindings.findChildViewById(rootView, id);
      if (collapsedRoundRectView == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a MotionLayout therefore passes the
      // first two ID checks and then fails with ClassCastException rather than the missing-view
      // error.
      final MotionLayout motionLayout = (MotionLayout) rootView;

      // The view with ID fab becomes the button field.
      id = R.id.fab;
      final MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.invite_view;
      final ChallengeInviteView inviteView = ViewBindings.findChildViewById(rootView, id);
      if (inviteView == null) {
        break missingId;
      }

      return new FragmentChallengeInviteBinding(motionLayout, checkBox, motionLayout, button,
          inviteView);
    }
    // id still holds the ID of the failed lookup, because each step assigns it before searching.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
