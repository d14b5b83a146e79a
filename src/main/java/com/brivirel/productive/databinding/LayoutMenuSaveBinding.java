/*
 * Binds a frame layout that holds one required save button. bind finds the button by id under the
 * root, or throws with the id's resource name if it is absent. inflate creates the root, adds it
 * to a parent only when asked, and then binds it.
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

public final class LayoutMenuSaveBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootView;
   @NonNull
   public final MaterialButton saveButton;

   public LayoutMenuSaveBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton saveButton) {
      this.rootView = rootView;
      this.saveButton = saveButton;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }

   @NonNull
   public static LayoutMenuSaveBinding bind(@NonNull View rootView) {
      // This is a single lookup, so no running id variable is needed and the same constant is
      // reported on failure.
      MaterialButton saveButton = (MaterialButton)ViewBindings.findChildViewById(rootView, 2131362639);
      if (saveButton == null) {
         String missingId = rootView.getResources().getResourceName(2131362639);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         // The root must be a FrameLayout, or this cast throws a ClassCastException.
         return new LayoutMenuSaveBinding((FrameLayout)rootView, saveButton);
      }
   }

   @NonNull
   public static LayoutMenuSaveBinding inflate(@NonNull LayoutInflater inflater) {
      // A null parent with false gives a detached root that has no parent layout params.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static LayoutMenuSaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The root is added to parent only when attachToParent is true, which requires a non-null
      // parent.
      View root = inflater.inflate(2131558557, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
