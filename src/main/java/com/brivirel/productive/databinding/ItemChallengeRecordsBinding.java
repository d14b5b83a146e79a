/*
 * Binds the item_challenge_records layout, exposing its ConstraintLayout root, a challenge
 * round-rect image and three text views: label, message and title. The inflate overloads inflate
 * the layout, attach it to the parent only when asked, and hand the root to bind. bind finds each
 * child by its id in a fixed order. It returns a complete binding or throws NullPointerException
 * naming the first absent id.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;
import com.brivirel.productive.shape.ChallengeRoundRectImageView;

public final class ItemChallengeRecordsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ChallengeRoundRectImageView image;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Takes the views without checking them, unlike bind, which confirms each one exists under the
   * root before calling this.
   */
  public ItemChallengeRecordsBinding(@NonNull ConstraintLayout root,
      @NonNull ChallengeRoundRectImageView image, @NonNull AppCompatTextView label,
      @NonNull AppCompatTextView message, @NonNull AppCompatTextView title) {
    this.root = root;
    this.image = image;
    this.label = label;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemChallengeRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChallengeRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this step. A true attachToParent adds the root
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_challenge_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChallengeRecordsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // The order is image, label, message, title. If label and title are both missing, the error
    // names R.id.label, because the break ends the block at the first failure.
    missingId: {
      id = R.id.image;
      ChallengeRoundRectImageView image = (ChallengeRoundRectImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after every child is found, so a root of the
      // wrong type fails with ClassCastException, not the missing-view message.
      return new ItemChallengeRecordsBinding((ConstraintLayout) rootView, image, label, message,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
