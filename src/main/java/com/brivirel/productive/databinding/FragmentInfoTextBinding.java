/*
 * Binds an info-text layout whose root is a MotionLayout. It exposes a title and a description
 * text, a custom habit image view, an icon view and an arrow image. The same MotionLayout is
 * stored both as rootView and as contentLayout. Both inflate overloads build the hierarchy and
 * call bind. bind casts the root before any lookup, requires each child it looks up in a fixed
 * order, and throws a NullPointerException naming the first missing one.
 */
package com.brivirel.productive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.brivirel.productive.widget.InfoTextHabitImageView;

public final class FragmentInfoTextBinding implements ViewBinding {
  public final MotionLayout rootView;

  /**
   * When created through bind this is the same object as rootView, so changes made through either
   * field act on the view getRoot returns.
   */
  public final MotionLayout contentLayout;

  public final AppCompatTextView titleText;

  public final InfoTextHabitImageView imageView;

  public final AppCompatImageView iconView;

  public final AppCompatTextView descriptionText;

  public final AppCompatImageView arrowImage;

  public FragmentInfoTextBinding(final MotionLayout rootView,
      final MotionLayout contentLayout, final AppCompatTextView titleText,
      final InfoTextHabitImageView imageView, final AppCompatImageView iconView,
      final AppCompatTextView descriptionText,
      final AppCompatImageView arrowImage) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.imageView = imageView;
    this.iconView = iconView;
    this.descriptionText = descriptionText;
    this.arrowImage = arrowImage;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentInfoTextBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends layout params during inflation; attachToParent true adds the view
   * afterwards, and that case needs a non-null parent or addView throws.
   */
  public static FragmentInfoTextBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(2131558485, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentInfoTextBinding bind(final View rootView) {
    // Looks up each required child in turn and reports the id of the first one missing.
    // The root motion layout also serves as the content layout.
    final MotionLayout contentLayout = (MotionLayout) rootView;
    int id;
    // Because the cast above runs first, a root that is not a MotionLayout throws a
    // ClassCastException before any child lookup. Inside this block a break skips the return and
    // keeps id at the failed lookup.
    missingId: {
      id = 2131361985;
      final View actionClickView = ViewBindings.findChildViewById(rootView, id);
      if (actionClickView == null) {
        break missingId;
      }

      id = 2131362080;
      final ConstraintLayout arrowFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (arrowFrame == null) {
        break missingId;
      }

      id = 2131362139;
      final AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362286;
      final InfoTextHabitImageView imageView =
          (InfoTextHabitImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362446;
      final AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // Example: if every earlier lookup succeeds but this text view is absent, id stays at this
      // lookup's id and the thrown message names that resource entry.
      id = 2131362822;
      final AppCompatTextView descriptionText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131362832;
      final AppCompatImageView arrowImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      // Passing the cast root for both the root and content parameters makes getRoot and
      // contentLayout return the same view.
      return new FragmentInfoTextBinding(contentLayout, contentLayout, titleText,
          imageView, iconView, descriptionText, arrowImage);
    }
    // getResourceName turns the numeric id into its package:type/entry name; it throws
    // Resources.NotFoundException itself if the id is unknown.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
