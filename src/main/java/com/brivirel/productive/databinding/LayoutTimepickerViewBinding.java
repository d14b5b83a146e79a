/*
 * Binds the time picker layout's three RecyclerViews to fields. The layout is inflated straight
 * into a required parent, and bind then searches that parent, which becomes rootView. A missing
 * child stops binding with an exception naming its ID.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;

public final class LayoutTimepickerViewBinding implements ViewBinding {
   /**
    * Holds the view passed to bind, which after inflate is the caller's parent.
    */
   @NonNull
   public final View rootView;
   @NonNull
   public final RecyclerView firstRecyclerView;
   @NonNull
   public final RecyclerView secondRecyclerView;
   @NonNull
   public final RecyclerView thirdRecyclerView;

   public LayoutTimepickerViewBinding(@NonNull View rootView, @NonNull RecyclerView firstRecyclerView,
         @NonNull RecyclerView secondRecyclerView, @NonNull RecyclerView thirdRecyclerView) {
      this.rootView = rootView;
      this.firstRecyclerView = firstRecyclerView;
      this.secondRecyclerView = secondRecyclerView;
      this.thirdRecyclerView = thirdRecyclerView;
   }

   @NonNull
   public static LayoutTimepickerViewBinding bind(@NonNull View rootView) {
      // Children are checked first, second, third, and id always holds the ID being looked up. If
      // secondRecyclerView is missing, the message names R.id.secondRecyclerView and the third is
      // never searched.
      int id = R.id.firstRecyclerView;
      RecyclerView firstRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.firstRecyclerView);
      if (firstRecyclerView != null) {
         id = R.id.secondRecyclerView;
         RecyclerView secondRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.secondRecyclerView);
         if (secondRecyclerView != null) {
            id = R.id.thirdRecyclerView;
            RecyclerView thirdRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.thirdRecyclerView);
            if (thirdRecyclerView != null) {
               return new LayoutTimepickerViewBinding(rootView, firstRecyclerView, secondRecyclerView, thirdRecyclerView);
            }
         }
      }

      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @NonNull
   public static LayoutTimepickerViewBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent) {
      // This inflate attaches the layout to parent while inflating, so parent is required and a
      // null one raises a NullPointerException with the message "parent". The binding's root is
      // parent rather than a new view.
      if (parent != null) {
         inflater.inflate(R.layout.layout_timepicker_view, parent);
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
