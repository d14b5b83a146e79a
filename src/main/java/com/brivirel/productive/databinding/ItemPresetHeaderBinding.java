/*
 * Inflates item_preset_header and binds its FrameLayout root and one text view with ID textView; a
 * layout without that view makes bind throw a NullPointerException naming the ID.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;

public final class ItemPresetHeaderBinding implements ViewBinding {
  public final FrameLayout rootLayout;

  public final AppCompatTextView textView;

  public ItemPresetHeaderBinding(FrameLayout rootLayout,
      AppCompatTextView textView) {
    this.rootLayout = rootLayout;
    this.textView = textView;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static ItemPresetHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPresetHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; addView attaches it when asked and needs a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.item_preset_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPresetHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.textView;
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ItemPresetHeaderBinding((FrameLayout) rootView, textView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the root's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
