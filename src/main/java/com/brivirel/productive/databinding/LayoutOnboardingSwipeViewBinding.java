/*
 * Binds the onboarding swipe layout, a hint view and four image views, to typed fields. inflate
 * adds the layout's views straight into a required parent, and bind then searches that parent, so
 * the parent becomes rootView; bind can also be called on an existing view. Every child lookup
 * must succeed, or construction fails with the resource name of the first missing ID.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;
import com.brivirel.productive.widget.OnboardingHintView;

public final class LayoutOnboardingSwipeViewBinding implements ViewBinding {
   /**
    * The view searched by bind; after inflate this is the caller's parent, not a view created by
    * the layout.
    */
   @NonNull
   public final View rootView;
   @NonNull
   public final OnboardingHintView hintView;
   @NonNull
   public final AppCompatImageView imageFirst;
   @NonNull
   public final AppCompatImageView imageFourth;
   @NonNull
   public final AppCompatImageView imageSecond;
   @NonNull
   public final AppCompatImageView imageThird;

   public LayoutOnboardingSwipeViewBinding(@NonNull View rootView, @NonNull OnboardingHintView hintView,
         @NonNull AppCompatImageView imageFirst, @NonNull AppCompatImageView imageSecond,
         @NonNull AppCompatImageView imageThird, @NonNull AppCompatImageView imageFourth) {
      this.rootView = rootView;
      this.hintView = hintView;
      this.imageFirst = imageFirst;
      this.imageSecond = imageSecond;
      this.imageThird = imageThird;
      this.imageFourth = imageFourth;
   }

   @NonNull
   public static LayoutOnboardingSwipeViewBinding bind(@NonNull View rootView) {
      // id is set before each lookup so that, when one returns null, the exception at the end
      // names that ID; for example, a missing image_third leaves id at R.id.image_third after the
      // first three were found.
      int id = R.id.hintView;
      OnboardingHintView hintView = (OnboardingHintView) ViewBindings.findChildViewById(rootView, R.id.hintView);
      if (hintView != null) {
         id = R.id.image_first;
         AppCompatImageView imageFirst = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.image_first);
         if (imageFirst != null) {
            id = R.id.image_second;
            AppCompatImageView imageSecond = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.image_second);
            if (imageSecond != null) {
               id = R.id.image_third;
               AppCompatImageView imageThird = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.image_third);
               if (imageThird != null) {
                  id = R.id.image_fourth;
                  AppCompatImageView imageFourth = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.image_fourth);
                  if (imageFourth != null) {
                     // Reached only when all five children exist; the constructor takes the images
                     // in first, second, third, fourth order, unlike the field declarations.
                     return new LayoutOnboardingSwipeViewBinding(rootView, hintView, imageFirst, imageSecond, imageThird, imageFourth);
                  }
               }
            }
         }
      }

      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static LayoutOnboardingSwipeViewBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent) {
      // The layout is inflated into the parent and attached, so a null parent is rejected with a
      // NullPointerException whose message is "parent".
      if (parent != null) {
         inflater.inflate(R.layout.layout_onboarding_swipe_view, parent);
         return bind(parent);
      } else {
         throw new NullPointerException("parent");
      }
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
