/*
 * Inflates item_record_header and binds its FrameLayout root, a RoundRectImageView with ID
 * headerImageView and a plain TextView with ID secondTextView. bind resolves the image first and
 * the text second. It throws a NullPointerException naming the first ID it cannot find.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;
import com.brivirel.productive.shape.RoundRectImageView;

public final class ItemRecordHeaderBinding implements ViewBinding {
  public final FrameLayout rootLayout;

  public final RoundRectImageView imageView;

  public final TextView textView;

  public ItemRecordHeaderBinding(FrameLayout rootLayout,
      RoundRectImageView imageView, TextView textView) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static ItemRecordHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRecordHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_record_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRecordHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.headerImageView;
      // The cast requires the view with this ID to be a RoundRectImageView; a different type
      // raises ClassCastException rather than the missing-ID error.
      RoundRectImageView imageView = (RoundRectImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.secondTextView;
      // Typed as TextView, so any TextView subclass in the layout satisfies the cast.
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root cast comes last, after both children are found.
      return new ItemRecordHeaderBinding((FrameLayout) rootView, imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
