/*
 * Binds the item_challenge_record_hidden layout and keeps its root, footer and separator. bind
 * requires four children, image, footer, checkBox and separator, and checks them in that order. It
 * throws NullPointerException with the resource name of the first one missing. Only footer and
 * separator are passed to the binding; the image and checkBox lookups decide only whether bind
 * succeeds.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;
import com.brivirel.productive.shape.RoundRectImageView;

public final class ItemChallengeRecordHiddenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View footer;

  @NonNull
  public final View separator;

  public ItemChallengeRecordHiddenBinding(@NonNull ConstraintLayout root, @NonNull View footer,
      @NonNull View separator) {
    this.root = root;
    this.footer = footer;
    this.separator = separator;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemChallengeRecordHiddenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChallengeRecordHiddenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards means a null parent is
    // fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.item_challenge_record_hidden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChallengeRecordHiddenBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // image is checked first, so a layout missing both image and separator reports R.id.image,
    // because the break stops all later lookups.
    missingId: {
      id = R.id.image;
      RoundRectImageView image = (RoundRectImageView) ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all four lookups pass; a root of another type
      // throws ClassCastException instead of the missing-view error.
      return new ItemChallengeRecordHiddenBinding((ConstraintLayout) rootView, footer, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
