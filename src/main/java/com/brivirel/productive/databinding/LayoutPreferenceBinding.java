/*
 * Checks that an inflated preference row contains an icon, summary, title and widget frame under
 * the platform's android IDs, then wraps the root, which must be a ConstraintLayout. Only the root
 * is kept; the children are looked up for validation and then dropped.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;

public final class LayoutPreferenceBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   public LayoutPreferenceBinding(@NonNull ConstraintLayout rootView) {
      this.rootView = rootView;
   }

   @NonNull
   public static LayoutPreferenceBinding bind(@NonNull View rootView) {
      // Lookups run in the order icon, summary, title, widget_frame, with id tracking the current
      // one, so the final exception names the first view not found.
      int id = android.R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, android.R.id.icon);
      if (icon != null) {
         id = android.R.id.summary;
         AppCompatTextView summary = (AppCompatTextView) ViewBindings.findChildViewById(rootView, android.R.id.summary);
         if (summary != null) {
            id = android.R.id.title;
            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, android.R.id.title);
            if (title != null) {
               id = android.R.id.widget_frame;
               LinearLayout widgetFrame = (LinearLayout) ViewBindings.findChildViewById(rootView, android.R.id.widget_frame);
               if (widgetFrame != null) {
                  // The cast throws ClassCastException if bind is given a root that is not a
                  // ConstraintLayout.
                  return new LayoutPreferenceBinding((ConstraintLayout) rootView);
               }
            }
         }
      }

      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static LayoutPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static LayoutPreferenceBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating against parent without attaching lets parent supply layout parameters, and
      // attaching is then done by hand. With attachToParent true, a null parent fails at addView.
      View root = inflater.inflate(R.layout.layout_preference, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
