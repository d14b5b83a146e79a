/*
 * Wraps the item_challenge_record layout in a binding that exposes the root ConstraintLayout and
 * seven child views: a checkable round-rect image, a footer, a checkbox, an icon, two text views
 * and a separator. Both inflate overloads inflate without attaching, add the root to the parent
 * only when asked, and delegate to bind. bind resolves every child by id in constructor order and
 * either returns a fully populated binding or throws NullPointerException naming the first id it
 * could not find. The fields are final and set once, so a binding keeps pointing at the views of
 * the root it was built from.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;
import com.brivirel.productive.shape.RoundRectCheckableImageView;

public final class ItemChallengeRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RoundRectCheckableImageView image;

  @NonNull
  public final View footer;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View separator;

  /**
   * Stores the views as given and checks none of them, so a binding built here directly has none
   * of the presence checks that bind performs.
   */
  public ItemChallengeRecordBinding(@NonNull ConstraintLayout root,
      @NonNull RoundRectCheckableImageView image, @NonNull View footer,
      @NonNull AppCompatCheckBox checkBox, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title,
      @NonNull View separator) {
    this.root = root;
    this.image = image;
    this.footer = footer;
    this.checkBox = checkBox;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
    this.separator = separator;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemChallengeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChallengeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is carried out by the addView below, not by the inflater. With attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_challenge_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChallengeRecordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // The lookups follow the constructor argument order. The first null result breaks out with id
    // still set to it: a layout that lacks icon but has every view before it reports R.id.icon.
    missingId: {
      id = R.id.image;
      RoundRectCheckableImageView image = (RoundRectCheckableImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.checkBox;
      AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new ItemChallengeRecordBinding((ConstraintLayout) rootView, image, footer, checkBox,
          icon, subtitle, title, separator);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
