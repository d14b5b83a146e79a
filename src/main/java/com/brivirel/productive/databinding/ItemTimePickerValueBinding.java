/*
 * Binds a frame layout that holds one required text view showing a value. bind finds the text view
 * by id under the root and fails at once if it is absent. Both inflate overloads create the root
 * and send it through bind.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class ItemTimePickerValueBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootView;
   @NonNull
   public final TextView valueText;

   public ItemTimePickerValueBinding(@NonNull FrameLayout rootView, @NonNull TextView valueText) {
      this.rootView = rootView;
      this.valueText = valueText;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ItemTimePickerValueBinding bind(@NonNull View rootView) {
      TextView valueText = (TextView)ViewBindings.findChildViewById(rootView, 2131362462);
      if (valueText == null) {
         // This runs only when the lookup returned null. It turns the numeric id into its resource
         // name, so the message names the missing view rather than showing a bare integer.
         String missingId = rootView.getResources().getResourceName(2131362462);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         // The root must be a FrameLayout, or this cast throws a ClassCastException.
         return new ItemTimePickerValueBinding((FrameLayout)rootView, valueText);
      }
   }

   @NonNull
   public static ItemTimePickerValueBinding inflate(@NonNull LayoutInflater inflater) {
      // Passing a null parent and false returns a detached root that has no parent layout params.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ItemTimePickerValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The root is added to parent only when attachToParent is true, which requires a non-null
      // parent.
      View root = inflater.inflate(2131558549, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
