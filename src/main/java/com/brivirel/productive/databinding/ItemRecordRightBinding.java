/*
 * Inflates item_record_right and binds its LinearLayout root and three text views with IDs
 * rightEventTitle, rightEventSubtitle and rightEventDetails. bind checks the three IDs in that
 * order and throws a NullPointerException naming the first one missing. It stores the root as both
 * rootLayout and contentLayout.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;

public final class ItemRecordRightBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  public final AppCompatTextView textView;

  public final AppCompatTextView textView2;

  public final AppCompatTextView textView3;

  /**
   * In a binding from bind this is the root view itself, the same object as rootLayout.
   */
  public final LinearLayout contentLayout;

  public ItemRecordRightBinding(LinearLayout rootLayout,
      AppCompatTextView textView, AppCompatTextView textView2,
      AppCompatTextView textView3, LinearLayout contentLayout) {
    this.rootLayout = rootLayout;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.contentLayout = contentLayout;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static ItemRecordRightBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRecordRightBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; addView attaches when requested
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_record_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id tracks the current lookup so the error message names exactly the view that was missing.
   */
  public static ItemRecordRightBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rightEventTitle;
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.rightEventSubtitle;
      AppCompatTextView textView2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.rightEventDetails;
      AppCompatTextView textView3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Cast after all three lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new ItemRecordRightBinding(contentLayout, textView, textView2, textView3,
          contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
