/*
 * Verifies that the preference category layout has a title under the platform title ID, then wraps
 * its LinearLayout root. inflate builds the layout, optionally adds it to a parent, then runs the
 * same check through bind.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;

public final class LayoutPreferenceCategoryBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   public LayoutPreferenceCategoryBinding(@NonNull LinearLayout rootView) {
      this.rootView = rootView;
   }

   @NonNull
   public static LayoutPreferenceCategoryBinding bind(@NonNull View rootView) {
      // The title is only checked for presence and is not stored. If it is absent, a
      // NullPointerException names the android title resource.
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, android.R.id.title);
      if (title != null) {
         return new LayoutPreferenceCategoryBinding((LinearLayout) rootView);
      } else {
         throw new NullPointerException("Missing required view with ID: "
               .concat(rootView.getResources().getResourceName(android.R.id.title)));
      }
   }

   @NonNull
   public static LayoutPreferenceCategoryBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static LayoutPreferenceCategoryBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // parent, when given, only supplies layout parameters here. With attachToParent true it must
      // be non-null, or addView throws.
      View root = inflater.inflate(R.layout.layout_preference_category, parent, false);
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
