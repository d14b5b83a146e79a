/*
 * Inflates item_record_premium and binds its ConstraintLayout root, a MaterialButton with ID
 * premiumButton and two text views with IDs firstTextView and secondTextView. bind checks
 * firstTextView, then premiumButton, then secondTextView, and throws a NullPointerException naming
 * the first that is absent. The root is cast last.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;
import com.google.android.material.button.MaterialButton;

public final class ItemRecordPremiumBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final AppCompatTextView textView;

  public final MaterialButton button;

  public final AppCompatTextView textView2;

  public ItemRecordPremiumBinding(ConstraintLayout rootLayout,
      AppCompatTextView textView, MaterialButton button,
      AppCompatTextView textView2) {
    this.rootLayout = rootLayout;
    this.textView = textView;
    this.button = button;
    this.textView2 = textView2;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static ItemRecordPremiumBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRecordPremiumBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; addView attaches when asked and needs a non-null
    // parent in that case.
    View root = inflater.inflate(R.layout.item_record_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRecordPremiumBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.firstTextView;
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.premiumButton;
      // The view under premiumButton must be a MaterialButton, or the cast throws
      // ClassCastException.
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.secondTextView;
      AppCompatTextView textView2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new ItemRecordPremiumBinding((ConstraintLayout) rootView, textView, button, textView2);
    }
    // Reached only by a break, when id holds the ID whose lookup returned null; for example, a
    // layout without premiumButton reports that name, not secondTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
