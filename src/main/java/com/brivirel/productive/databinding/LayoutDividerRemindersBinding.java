/*
 * Binds a frame layout that holds one required icon image. bind finds the image by id under the
 * root and throws with the id's resource name if it is absent. Both inflate overloads build the
 * root and pass it to bind.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

public final class LayoutDividerRemindersBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootView;
   @NonNull
   public final AppCompatImageView iconImage;

   public LayoutDividerRemindersBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView iconImage) {
      this.rootView = rootView;
      this.iconImage = iconImage;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }

   @NonNull
   public static LayoutDividerRemindersBinding bind(@NonNull View rootView) {
      AppCompatImageView iconImage = (AppCompatImageView)ViewBindings.findChildViewById(rootView, 2131362612);
      if (iconImage == null) {
         // This runs only when the lookup returned null. getResourceName turns the numeric id into
         // a readable name for the message.
         String missingId = rootView.getResources().getResourceName(2131362612);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         // The root must be a FrameLayout, or this cast throws a ClassCastException.
         return new LayoutDividerRemindersBinding((FrameLayout)rootView, iconImage);
      }
   }

   @NonNull
   public static LayoutDividerRemindersBinding inflate(@NonNull LayoutInflater inflater) {
      // A null parent with false gives a detached root that has no parent layout params.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static LayoutDividerRemindersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The root is added to parent only when attachToParent is true, which requires a non-null
      // parent.
      View root = inflater.inflate(2131558553, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
