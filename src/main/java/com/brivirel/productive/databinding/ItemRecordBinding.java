/*
 * Inflates item_record and exposes ten references: the FrameLayout root, a ConstraintLayout found
 * by ID item_layout, a progress bar, two image views and four text views. bind checks eight child
 * IDs in sequence and builds the binding only when all are present; otherwise it throws a
 * NullPointerException naming the first missing one. In a binding from bind, the root fills both
 * rootLayout and frameLayout, so those fields refer to the same view.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;

public final class ItemRecordBinding implements ViewBinding {
  public final FrameLayout rootLayout;

  public final AppCompatTextView textView;

  public final ConstraintLayout contentLayout;

  public final AppCompatImageView imageView;

  public final ProgressBar progressBar;

  /**
   * Set by bind to the root itself, the same object as rootLayout.
   */
  public final FrameLayout frameLayout;

  /**
   * imageView2 comes from ID rightIcon, textView2 from rightTextTextView, textView3 from
   * secondTextView and textView4 from textView_subtitle, so the numbered names do not follow the
   * layout IDs.
   */
  public final AppCompatImageView imageView2;

  public final AppCompatTextView textView2;

  public final AppCompatTextView textView3;

  public final AppCompatTextView textView4;

  public ItemRecordBinding(FrameLayout rootLayout, AppCompatTextView textView,
      ConstraintLayout contentLayout, AppCompatImageView imageView,
      ProgressBar progressBar, FrameLayout frameLayout,
      AppCompatImageView imageView2, AppCompatTextView textView2,
      AppCompatTextView textView3, AppCompatTextView textView4) {
    this.rootLayout = rootLayout;
    this.textView = textView;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.frameLayout = frameLayout;
    this.imageView2 = imageView2;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  public static ItemRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRecordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run textView, item_layout, imageView, progress_bar, rightIcon, rightTextTextView,
   * secondTextView, textView_subtitle. With both progress_bar and rightIcon absent, for example,
   * the break after progress_bar fires first and only progress_bar is reported.
   */
  public static ItemRecordBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.textView;
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.item_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast here, after four lookups have passed; a root that is not a FrameLayout
      // raises ClassCastException instead of the missing-ID error.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.rightIcon;
      AppCompatImageView imageView2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.rightTextTextView;
      AppCompatTextView textView2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.secondTextView;
      AppCompatTextView textView3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView_subtitle;
      AppCompatTextView textView4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // frameLayout fills both the rootLayout and frameLayout parameters.
      return new ItemRecordBinding(frameLayout, textView, contentLayout, imageView,
          progressBar, frameLayout, imageView2, textView2, textView3, textView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
