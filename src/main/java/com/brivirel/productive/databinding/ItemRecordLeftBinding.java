/*
 * Inflates item_record_left and binds its LinearLayout root, an icon with ID eventIcon and three
 * text views with IDs eventTitle, eventSubtitle and eventDetails. inflate routes through bind,
 * which checks the four IDs in that order and throws a NullPointerException naming the first
 * absent one. The root is stored twice, as rootLayout and as contentLayout.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;

public final class ItemRecordLeftBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  public final AppCompatImageView imageView;

  public final AppCompatTextView textView;

  public final AppCompatTextView textView2;

  public final AppCompatTextView textView3;

  public final LinearLayout contentLayout;

  public ItemRecordLeftBinding(LinearLayout rootLayout,
      AppCompatImageView imageView, AppCompatTextView textView,
      AppCompatTextView textView2, AppCompatTextView textView3,
      LinearLayout contentLayout) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    // textView, textView2 and textView3 hold the eventTitle, eventSubtitle and eventDetails views
    // in that order.
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.contentLayout = contentLayout;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static ItemRecordLeftBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRecordLeftBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_record_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRecordLeftBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.eventIcon;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.eventSubtitle;
      AppCompatTextView textView2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.eventDetails;
      AppCompatTextView textView3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found, so a wrong root
      // type surfaces as ClassCastException only when no ID is missing.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // contentLayout is passed for both root parameters, so in a binding from bind rootLayout and
      // contentLayout are one view.
      return new ItemRecordLeftBinding(contentLayout, imageView, textView, textView2,
          textView3, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
