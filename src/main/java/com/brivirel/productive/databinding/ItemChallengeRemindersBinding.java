/*
 * Binds the item_challenge_reminders layout, whose root is a RoundRectView that holds a divider, a
 * RecyclerView list, a switch toggle and a text view. bind looks up these children by id and casts
 * the root, storing that one view both as rootView and as card. Both inflate overloads inflate the
 * layout, attach it only when asked, and finish in bind. A missing child makes bind throw
 * NullPointerException naming the first absent id.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import io.github.florent37.shapeofview.shapes.RoundRectView;

public final class ItemChallengeRemindersBinding implements ViewBinding {
  @NonNull
  public final RoundRectView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RoundRectView card;

  @NonNull
  public final SwitchMaterial toggle;

  @NonNull
  public final AppCompatTextView label;

  /**
   * rootView and card are separate parameters, but bind passes the same view to both.
   */
  public ItemChallengeRemindersBinding(@NonNull RoundRectView rootView, @NonNull View divider,
      @NonNull RecyclerView list, @NonNull RoundRectView card, @NonNull SwitchMaterial toggle,
      @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.divider = divider;
    this.list = list;
    this.card = card;
    this.toggle = toggle;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChallengeRemindersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChallengeRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below, not by the inflater, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_challenge_reminders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChallengeRemindersBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // divider and list are found first. If both exist, the root is cast before toggle and title
    // are checked.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root view itself doubles as the card.
      RoundRectView card = (RoundRectView) rootView;

      id = R.id.toggle;
      SwitchMaterial toggle = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // The label field is filled from the view whose id is title; this binding has no field named
      // title.
      id = R.id.title;
      AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // card fills both the rootView and card parameters, so getRoot returns the card.
      return new ItemChallengeRemindersBinding(card, divider, list, card, toggle, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
