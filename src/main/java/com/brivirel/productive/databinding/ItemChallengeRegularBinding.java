/*
 * Binds the item_challenge_regular layout, giving typed access to its ConstraintLayout root, a
 * challenge round-rect image, a label, a Material button, an icon and a title. Both inflate
 * overloads inflate the layout without attaching, attach it only on request, and delegate to bind.
 * bind looks up the five children in order and stops at the first one missing, throwing
 * NullPointerException with that id's resource name. When all are present it builds the binding in
 * a single constructor call.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;
import com.brivirel.productive.shape.ChallengeRoundRectImageView;
import com.google.android.material.button.MaterialButton;

public final class ItemChallengeRegularBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ChallengeRoundRectImageView image;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The constructor stores its arguments as given, so building a binding directly skips the checks
   * that bind makes.
   */
  public ItemChallengeRegularBinding(@NonNull ConstraintLayout root,
      @NonNull ChallengeRoundRectImageView image, @NonNull AppCompatTextView label,
      @NonNull MaterialButton button, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView title) {
    this.root = root;
    this.image = image;
    this.label = label;
    this.button = button;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemChallengeRegularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChallengeRegularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params without attaching it.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_challenge_regular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChallengeRegularBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Every lookup assigns id before searching, so when a break happens id names the view that was
    // not found. For example, a missing button leaves id as R.id.button.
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

      id = R.id.button;
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The icon field is filled from the view whose id is badge. A layout without badge fails
      // here, after image, label and button have been found.
      id = R.id.badge;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException even though
      // every child was found.
      return new ItemChallengeRegularBinding((ConstraintLayout) rootView, image, label, button,
          icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
