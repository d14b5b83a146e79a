/*
 * Binds a badge layout that is inflated directly into the caller's parent, and the binding keeps
 * only that root. bind confirms that a text view with the required id exists under the root, but
 * stores no reference to it.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class LayoutNavBadgeViewBinding implements ViewBinding {
   @NonNull
   public final View rootView;

   public LayoutNavBadgeViewBinding(@NonNull View rootView) {
      this.rootView = rootView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }

   @NonNull
   public static LayoutNavBadgeViewBinding bind(@NonNull View rootView) {
      // Only the view's presence is checked. The found view is dropped, and no field exposes it.
      if ((AppCompatTextView)ViewBindings.findChildViewById(rootView, 2131362822) == null) {
         String missingId = rootView.getResources().getResourceName(2131362822);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         // The root is stored without a cast, so any View type is accepted once the text view is
         // found.
         return new LayoutNavBadgeViewBinding(rootView);
      }
   }

   @NonNull
   public static LayoutNavBadgeViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
      // A null parent is rejected because the layout has to be inflated into it.
      if (parent == null) {
         throw new NullPointerException("parent");
      } else {
         // The returned binding's root is parent itself, since the layout's views are attached to
         // it.
         inflater.inflate(2131558560, parent);
         return bind(parent);
      }
   }
}
