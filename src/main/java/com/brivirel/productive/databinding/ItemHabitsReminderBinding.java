/*
 * Binds the item_habits_reminder layout, whose root is a RoundRectView holding a divider, a switch
 * and three text views. bind looks up the children by id and casts the root once, passing that
 * view as both rootView and card. The three text views are found under the ids time, summary and
 * title, and their field names do not all match those ids. A missing child makes bind throw
 * NullPointerException with the first absent id's resource name.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import io.github.florent37.shapeofview.shapes.RoundRectView;

public final class ItemHabitsReminderBinding implements ViewBinding {
  @NonNull
  public final RoundRectView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final RoundRectView card;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final SwitchMaterial toggle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The constructor keeps rootView and card as separate fields; bind supplies the same view for
   * both.
   */
  public ItemHabitsReminderBinding(@NonNull RoundRectView rootView, @NonNull View divider,
      @NonNull AppCompatTextView label, @NonNull RoundRectView card,
      @NonNull AppCompatTextView subtitle, @NonNull SwitchMaterial toggle,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.label = label;
    this.card = card;
    this.subtitle = subtitle;
    this.toggle = toggle;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHabitsReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHabitsReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params here; attaching happens only through the addView
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_habits_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHabitsReminderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The label field is filled from the view whose id is time, so a missing time view is
      // reported as R.id.time.
      id = R.id.time;
      AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root view itself doubles as the card.
      RoundRectView card = (RoundRectView) rootView;

      // The subtitle field comes from the view whose id is summary.
      id = R.id.summary;
      AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.toggle;
      SwitchMaterial toggle = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // card fills both the rootView and card parameters, so getRoot returns the card.
      return new ItemHabitsReminderBinding(card, divider, label, card, subtitle, toggle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
