/*
 * Binds the item_challenge_meet_banner layout to typed view references. Both inflate overloads
 * inflate the layout, optionally attach it and finish in bind, and bind can also be called on a
 * root that is already inflated. bind checks the required children in a fixed order, stops at the
 * first one it cannot find and throws with that id's resource name. Otherwise it returns a binding
 * that keeps the root and the image.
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

public final class ItemChallengeMeetBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ChallengeRoundRectImageView image;

  public ItemChallengeMeetBannerBinding(@NonNull
      ConstraintLayout root, @NonNull ChallengeRoundRectImageView image) {
    this.root = root;
    this.image = image;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemChallengeMeetBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChallengeMeetBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while passing false lets it build layout params from that
    // parent without attaching. The addView below then attaches only on request, so attachToParent
    // true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_challenge_meet_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChallengeMeetBannerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each break skips the lookups that remain, so id is the first required child found missing:
    // with image present but caption absent, the message names R.id.caption.
    missingId: {
      id = R.id.image;
      ChallengeRoundRectImageView image = (ChallengeRoundRectImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.caption;
      AppCompatTextView caption = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // caption and title must exist for bind to succeed, but only root and image reach the
      // binding. A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ItemChallengeMeetBannerBinding((ConstraintLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
