/*
 * Binds a check box and its label, which are inflated straight into the caller's parent view.
 * inflate requires a non-null parent, inflates into it and then binds the parent. The binding's
 * root is therefore the parent, and both views are found beneath it.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class LayoutEditorCheckBoxBinding implements ViewBinding {
   @NonNull
   public final View rootView;
   @NonNull
   public final MaterialCheckBox checkBox;
   @NonNull
   public final AppCompatTextView labelText;

   public LayoutEditorCheckBoxBinding(@NonNull View rootView, @NonNull MaterialCheckBox checkBox, @NonNull AppCompatTextView labelText) {
      this.rootView = rootView;
      this.checkBox = checkBox;
      this.labelText = labelText;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }

   @NonNull
   public static LayoutEditorCheckBoxBinding bind(@NonNull View rootView) {
      // Id of the view currently looked up, reported if it is missing
      int id = 2131362038;
      MaterialCheckBox checkBox = (MaterialCheckBox)ViewBindings.findChildViewById(rootView, 2131362038);
      if (checkBox != null) {
         // The label is looked up only after the check box is found. If both are missing, the
         // check box's id is the one reported.
         id = 2131362822;
         AppCompatTextView labelText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, 2131362822);
         if (labelText != null) {
            // rootView is stored without a cast, so a root of any View type is accepted.
            return new LayoutEditorCheckBoxBinding(rootView, checkBox, labelText);
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static LayoutEditorCheckBoxBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
      // A null parent is rejected up front, because the layout is inflated into it and then bound
      // through it.
      if (parent == null) {
         throw new NullPointerException("parent");
      } else {
         // Attaching during inflation is what lets bind find the two views under parent.
         inflater.inflate(2131558555, parent);
         return bind(parent);
      }
   }
}
