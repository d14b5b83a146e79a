/*
 * Binds a frame layout that holds one required today button. bind finds the button by id under the
 * root, or throws with that id's resource name if it is absent. inflate creates the root detached,
 * adds it to a parent only when asked, and then binds it.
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

public final class LayoutMenuTodayBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootView;
   @NonNull
   public final MaterialButton todayButton;

   public LayoutMenuTodayBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton todayButton) {
      this.rootView = rootView;
      this.todayButton = todayButton;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }

   @NonNull
   public static LayoutMenuTodayBinding bind(@NonNull View rootView) {
      // The button is the only child checked. If it is missing, the same constant id is turned
      // into a resource name for the message.
      MaterialButton todayButton = (MaterialButton)ViewBindings.findChildViewById(rootView, 2131362827);
      if (todayButton == null) {
         String missingId = rootView.getResources().getResourceName(2131362827);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         // The cast happens only after the button was found. A non-FrameLayout root with the
         // button present throws a ClassCastException here.
         FrameLayout rootLayout = (FrameLayout)rootView;
         return new LayoutMenuTodayBinding(rootLayout, todayButton);
      }
   }

   @NonNull
   public static LayoutMenuTodayBinding inflate(@NonNull LayoutInflater inflater) {
      // A null parent with false gives a detached root that has no parent layout params.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static LayoutMenuTodayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The root is added to parent only when attachToParent is true, which requires a non-null
      // parent.
      View root = inflater.inflate(2131558558, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
