/*
 * Wraps a layout whose root is itself a text view, so both fields hold the same AppCompatTextView.
 * inflate loads the layout, adds it to a parent only when asked, and then passes the root to bind,
 * which builds the binding.
 */
package com.brivirel.productive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class ItemReminderTextBinding implements ViewBinding {
   @NonNull
   public final AppCompatTextView rootView;
   @NonNull
   public final AppCompatTextView textView;

   public ItemReminderTextBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView textView) {
      this.rootView = rootView;
      this.textView = textView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ItemReminderTextBinding bind(@NonNull View rootView) {
      // A null root is rejected here with a message naming the argument. A non-null root that is
      // not an AppCompatTextView fails at the cast below with a ClassCastException.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      } else {
         // The root view is the text view itself
         return new ItemReminderTextBinding((AppCompatTextView)rootView, (AppCompatTextView)rootView);
      }
   }

   @NonNull
   public static ItemReminderTextBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ItemReminderTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The layout is inflated with attach set to false, so a non-null parent only supplies layout
      // params. The root is added afterwards only when attachToParent is true, and in that case a
      // null parent throws at addView.
      View root = inflater.inflate(2131558548, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
