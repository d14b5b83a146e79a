/*
 * Wraps a layout that has no referenced child views, so the binding holds only its root. inflate
 * creates the root, and bind only checks it for null before wrapping it.
 */
package com.brivirel.productive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class LayoutDividerBinding implements ViewBinding {
   @NonNull
   public final View rootView;

   public LayoutDividerBinding(@NonNull View rootView) {
      this.rootView = rootView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }

   @NonNull
   public static LayoutDividerBinding bind(@NonNull View rootView) {
      // No child lookup happens here, so any non-null view of any type is accepted as the root.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      } else {
         return new LayoutDividerBinding(rootView);
      }
   }

   @NonNull
   public static LayoutDividerBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static LayoutDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The root is added to parent only when attachToParent is true, which then requires a
      // non-null parent.
      View root = inflater.inflate(2131558552, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
