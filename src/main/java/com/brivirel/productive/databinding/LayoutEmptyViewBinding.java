/*
 * Binds an empty-state layout: an icon image and a message text on a constraint-layout root. bind
 * finds the icon and then the message by id, casts the root, and builds the binding. The first
 * missing view is named in the exception. The binding also carries fields that reference views it
 * already holds under other names.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutEmptyViewBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final AppCompatImageView iconImage;
   @NonNull
   public final TextView messageText;

   /** The message line: the same view as messageText. */
   public final TextView titleTextView;
   /**
    * This is the same object as rootView, because bind passes the cast root for both parameters.
    */
   @NonNull
   public final ConstraintLayout rootLayout;

   public LayoutEmptyViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView iconImage, @NonNull TextView messageText, @NonNull ConstraintLayout rootLayout) {
      this.rootView = rootView;
      this.iconImage = iconImage;
      this.messageText = messageText;
      this.titleTextView = messageText;
      this.rootLayout = rootLayout;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }

   @NonNull
   public static LayoutEmptyViewBinding bind(@NonNull View rootView) {
      // Id of the view currently looked up, reported if it is missing
      int id = 2131362191;
      // If the icon is missing, id keeps its initial value and the message text is never looked
      // up.
      AppCompatImageView iconImage = (AppCompatImageView)ViewBindings.findChildViewById(rootView, 2131362191);
      if (iconImage != null) {
         id = 2131362192;
         TextView messageText = (TextView)ViewBindings.findChildViewById(rootView, 2131362192);
         if (messageText != null) {
            // The cast comes after both lookups. A missing child is therefore reported before a
            // wrong root type could show up as a ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout)rootView;
            return new LayoutEmptyViewBinding(rootLayout, iconImage, messageText, rootLayout);
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The root is attached only when attachToParent is true, which requires a non-null parent.
      View root = inflater.inflate(2131558556, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
