/*
 * Binds a challenge invite card whose views are inflated directly into a parent supplied by the
 * caller, and that parent then serves as the binding root. bind checks seven ids in a fixed nested
 * order. It keeps five views, discards two after confirming they exist, and reports the first
 * missing one by resource name. The constructor also fills three alias fields, each referencing a
 * view that a primary field already holds.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.shape.SymmetricRoundRectView;

import io.github.florent37.shapeofview.shapes.RoundRectView;

public final class LayoutChallengeInviteViewBinding implements ViewBinding {
   @NonNull
   public final View rootView;
   @NonNull
   public final AppCompatTextView actionText;
   @NonNull
   public final AppCompatTextView descriptionText;
   @NonNull
   public final AppCompatImageView imageView;
   @NonNull
   public final RoundRectView roundRectView;
   @NonNull
   public final AppCompatTextView titleText;
   /** The names ChallengeInviteView reads: the title, the challenge's description line, the card's background (the image view it fills). */
   @NonNull
   public final AppCompatTextView titleTextView;
   @NonNull
   public final AppCompatTextView descriptionTextView;
   @NonNull
   public final AppCompatImageView backgroundImageView;

   /**
    * The parameters come in lookup order (card, title, image, description, action), not in field
    * order.
    */
   public LayoutChallengeInviteViewBinding(@NonNull View rootView, @NonNull RoundRectView roundRectView, @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView descriptionText, @NonNull AppCompatTextView actionText) {
      this.rootView = rootView;
      this.actionText = actionText;
      this.descriptionText = descriptionText;
      this.imageView = imageView;
      this.roundRectView = roundRectView;
      this.titleText = titleText;
      // The alias fields take references to views already passed in. No extra lookup happens for
      // them, so a change made through an alias affects a view that a primary field also holds.
      this.titleTextView = titleText;
      this.descriptionTextView = actionText;
      this.backgroundImageView = imageView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }

   @NonNull
   public static LayoutChallengeInviteViewBinding bind(@NonNull View rootView) {
      // Id of the view currently looked up, reported if it is missing
      int id = 2131361983;
      // If the card itself is missing, id keeps its initial value and no further lookup runs.
      RoundRectView roundRectView = (RoundRectView)ViewBindings.findChildViewById(rootView, 2131361983);
      if (roundRectView != null) {
         id = 2131361985;
         // The symmetric round-rect view must be present but is not stored. Only its existence and
         // its type are checked.
         if ((SymmetricRoundRectView)ViewBindings.findChildViewById(rootView, 2131361985) != null) {
            id = 2131362139;
            AppCompatTextView titleText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, 2131362139);
            if (titleText != null) {
               id = 2131362296;
               AppCompatImageView imageView = (AppCompatImageView)ViewBindings.findChildViewById(rootView, 2131362296);
               if (imageView != null) {
                  id = 2131362342;
                  // A second image view is also required and then dropped; no field exposes it.
                  if ((AppCompatImageView)ViewBindings.findChildViewById(rootView, 2131362342) != null) {
                     id = 2131362583;
                     AppCompatTextView descriptionText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, 2131362583);
                     if (descriptionText != null) {
                        id = 2131362822;
                        AppCompatTextView actionText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, 2131362822);
                        if (actionText != null) {
                           // The root keeps its declared View type. Unlike bindings with a typed
                           // root, it is never cast, so no ClassCastException can come from the
                           // root here.
                           return new LayoutChallengeInviteViewBinding(rootView, roundRectView, titleText, imageView, descriptionText, actionText);
                        }
                     }
                  }
               }
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static LayoutChallengeInviteViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
      // parent is required because the layout is inflated into it. A null parent is rejected with
      // a NullPointerException that names the argument.
      if (parent == null) {
         throw new NullPointerException("parent");
      } else {
         // The two-argument inflate attaches the layout's views to parent. bind then searches
         // parent, and the returned binding's root is parent itself.
         inflater.inflate(2131558551, parent);
         return bind(parent);
      }
   }
}
