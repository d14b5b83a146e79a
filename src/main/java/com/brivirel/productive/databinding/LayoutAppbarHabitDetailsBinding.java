/*
 * Binds the habit-details app bar: an AppBarLayout root with a toolbar, a content area, an image,
 * a progress bar and several text views. bind runs a fixed chain of twelve id lookups, each nested
 * inside the success of the one before. It returns a binding only when every lookup resolves. The
 * id variable is moved forward just before each lookup, so on failure the shared error path at the
 * end reports the first view that was not found. Both inflate overloads create the root and finish
 * by calling bind.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.material.appbar.MultilineCollapsingToolbarLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class LayoutAppbarHabitDetailsBinding implements ViewBinding {
   @NonNull
   public final AppBarLayout rootView;
   /**
    * This is the same object as rootView, because bind passes the cast root for both.
    */
   @NonNull
   public final AppBarLayout appBarLayout;
   @NonNull
   public final ConstraintLayout contentLayout;
   @NonNull
   public final AppCompatImageView imageView;
   @NonNull
   public final ProgressBar progressBar;
   @NonNull
   public final AppCompatTextView secondText;
   @NonNull
   public final AppCompatTextView thirdText;
   @NonNull
   public final AppCompatTextView text;
   @NonNull
   public final AppCompatTextView textView3;
   @NonNull
   public final Toolbar toolbar;

   /**
    * The parameter order differs from the field order: text comes before secondText and thirdText
    * here. Callers passing arguments by position must follow this signature, not the field list.
    */
   public LayoutAppbarHabitDetailsBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView imageView, @NonNull ProgressBar progressBar, @NonNull AppCompatTextView text, @NonNull AppCompatTextView secondText, @NonNull AppCompatTextView thirdText, @NonNull AppCompatTextView textView3, @NonNull Toolbar toolbar) {
      this.rootView = rootView;
      this.appBarLayout = appBarLayout;
      this.contentLayout = contentLayout;
      this.imageView = imageView;
      this.progressBar = progressBar;
      this.secondText = secondText;
      this.thirdText = thirdText;
      this.text = text;
      this.textView3 = textView3;
      this.toolbar = toolbar;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }

   @NonNull
   public static LayoutAppbarHabitDetailsBinding bind(@NonNull View rootView) {
      // The root is cast before any lookup, so a root that is not an AppBarLayout throws a
      // ClassCastException instead of the missing-view error.
      AppBarLayout appBarLayout = (AppBarLayout)rootView;
      // Id of the view currently looked up, reported if it is missing
      int id = 2131362056;
      // The collapsing toolbar layout must exist, but it is not kept. The cast only states the
      // expected type, and no field exposes this view.
      if ((MultilineCollapsingToolbarLayout)ViewBindings.findChildViewById(rootView, 2131362056) != null) {
         id = 2131362136;
         // This text view is also checked and then discarded. The same holds for the later ids
         // that are tested without being assigned.
         if ((AppCompatTextView)ViewBindings.findChildViewById(rootView, 2131362136) != null) {
            id = 2131362146;
            ConstraintLayout contentLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, 2131362146);
            if (contentLayout != null) {
               id = 2131362286;
               AppCompatImageView imageView = (AppCompatImageView)ViewBindings.findChildViewById(rootView, 2131362286);
               if (imageView != null) {
                  id = 2131362576;
                  ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(rootView, 2131362576);
                  if (progressBar != null) {
                     id = 2131362577;
                     AppCompatTextView text = (AppCompatTextView)ViewBindings.findChildViewById(rootView, 2131362577);
                     if (text != null) {
                        id = 2131362607;
                        if ((AppCompatTextView)ViewBindings.findChildViewById(rootView, 2131362607) != null) {
                           id = 2131362608;
                           AppCompatTextView secondText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, 2131362608);
                           if (secondText != null) {
                              id = 2131362615;
                              // This lookup has no cast, so a view of any type with this id
                              // satisfies it.
                              if (ViewBindings.findChildViewById(rootView, 2131362615) != null) {
                                 id = 2131362616;
                                 AppCompatTextView thirdText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, 2131362616);
                                 if (thirdText != null) {
                                    id = 2131362618;
                                    AppCompatTextView textView3 = (AppCompatTextView)ViewBindings.findChildViewById(rootView, 2131362618);
                                    if (textView3 != null) {
                                       id = 2131362830;
                                       Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, 2131362830);
                                       if (toolbar != null) {
                                          // This line is reached only after all twelve lookups
                                          // succeed. The root is passed twice, as rootView and as
                                          // appBarLayout.
                                          return new LayoutAppbarHabitDetailsBinding(appBarLayout, appBarLayout, contentLayout, imageView, progressBar, text, secondText, thirdText, textView3, toolbar);
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Every failed branch falls through to here, with id holding the first id whose lookup
      // returned null. For example, if only the toolbar is missing, id is 2131362830 and its
      // resource name is reported.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static LayoutAppbarHabitDetailsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static LayoutAppbarHabitDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The root is inflated detached and attached only on request. If attachToParent is true and
      // parent is null, addView throws a NullPointerException.
      View root = inflater.inflate(2131558550, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
