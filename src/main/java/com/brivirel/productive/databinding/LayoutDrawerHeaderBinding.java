/*
 * Binds a drawer header: a name text, an avatar image and an animated counter on a
 * constraint-layout root. bind looks up four ids in order. It keeps three views, checks a fourth
 * text view only for presence, and throws with the resource name of the first missing id. inflate
 * creates the root detached, adds it to a parent only when asked, and then binds it.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.shape.RoundRectImageView;
import com.brivirel.productive.widget.AnimatedCounterTextView;

public final class LayoutDrawerHeaderBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final RoundRectImageView avatarImage;
   @NonNull
   public final AnimatedCounterTextView counterText;
   @NonNull
   public final AppCompatTextView nameText;

   /**
    * nameText comes first here, matching the lookup order rather than the field order.
    */
   public LayoutDrawerHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView nameText, @NonNull RoundRectImageView avatarImage, @NonNull AnimatedCounterTextView counterText) {
      this.rootView = rootView;
      this.avatarImage = avatarImage;
      this.counterText = counterText;
      this.nameText = nameText;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }

   @NonNull
   public static LayoutDrawerHeaderBinding bind(@NonNull View rootView) {
      // Id of the view currently looked up, reported if it is missing
      int id = 2131362139;
      AppCompatTextView nameText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, 2131362139);
      if (nameText != null) {
         id = 2131362264;
         RoundRectImageView avatarImage = (RoundRectImageView)ViewBindings.findChildViewById(rootView, 2131362264);
         if (avatarImage != null) {
            // The root is cast only after the name and avatar are found. A non-ConstraintLayout
            // root whose name view is missing therefore reports the missing id rather than a
            // ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout)rootView;
            id = 2131362760;
            // This text view is required but not kept; no field exposes it.
            if ((AppCompatTextView)ViewBindings.findChildViewById(rootView, 2131362760) != null) {
               id = 2131362761;
               AnimatedCounterTextView counterText = (AnimatedCounterTextView)ViewBindings.findChildViewById(rootView, 2131362761);
               if (counterText != null) {
                  return new LayoutDrawerHeaderBinding(rootLayout, nameText, avatarImage, counterText);
               }
            }
         }
      }

      // The reported id is the one set just before the failed lookup. For example, if the avatar
      // is missing, id is 2131362264 and that id's name is reported.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static LayoutDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static LayoutDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The root is attached only when attachToParent is true, so a null parent in that case
      // throws at addView.
      View root = inflater.inflate(2131558554, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
