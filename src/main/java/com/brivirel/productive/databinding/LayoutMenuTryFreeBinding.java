/*
 * Binds a frame layout that holds one required try-free button. bind finds the button by id under
 * the root, or throws with that id's resource name if it is absent. inflate creates the root
 * detached, adds it to a parent only when asked, and then binds it.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class LayoutMenuTryFreeBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootView;
   @NonNull
   public final MaterialButton tryFreeButton;

   public LayoutMenuTryFreeBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton tryFreeButton) {
      this.rootView = rootView;
      this.tryFreeButton = tryFreeButton;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }

   @NonNull
   public static LayoutMenuTryFreeBinding bind(@NonNull View rootView) {
      // The button is found by the same id that LayoutMenuTodayBinding uses, so this layout's
      // button must carry that id for bind to succeed.
      MaterialButton tryFreeButton = (MaterialButton)ViewBindings.findChildViewById(rootView, 2131362827);
      if (tryFreeButton == null) {
         String missingId = rootView.getResources().getResourceName(2131362827);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         // The cast happens only after the button was found. A non-FrameLayout root with the
         // button present throws a ClassCastException here.
         FrameLayout rootLayout = (FrameLayout)rootView;
         return new LayoutMenuTryFreeBinding(rootLayout, tryFreeButton);
      }
   }

   @NonNull
   public static LayoutMenuTryFreeBinding inflate(@NonNull LayoutInflater inflater) {
      // A null parent with false gives a detached root that has no parent layout params.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static LayoutMenuTryFreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The root is added to parent only when attachToParent is true, which requires a non-null
      // parent.
      View root = inflater.inflate(2131558559, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
