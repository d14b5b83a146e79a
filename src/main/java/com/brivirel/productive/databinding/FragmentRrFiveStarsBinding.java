/*
 * Binds the fragment_rr_five_stars layout, whose root is a ConstraintLayout, to a text view, five
 * star images and an inner ConstraintLayout. inflate creates the tree and passes it to bind. bind
 * checks seven child IDs in order and keeps every view it finds. Unlike the MotionLayout bindings,
 * bind does not cast the root until the constructor call, so a wrong root type shows up only after
 * all children are found.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;

public final class FragmentRrFiveStarsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView textView;

    /**
     * starImage1 to starImage5 come from five consecutive IDs, checked in that order.
     */
    @NonNull
    public final AppCompatImageView starImage1;

    @NonNull
    public final AppCompatImageView starImage2;

    @NonNull
    public final AppCompatImageView starImage3;

    @NonNull
    public final AppCompatImageView starImage4;

    @NonNull
    public final AppCompatImageView starImage5;

    /**
     * contentLayout is the last child checked and must be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Stores the views as given; bind is the path that checks them.
     */
    public FragmentRrFiveStarsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView textView, @NonNull AppCompatImageView starImage1,
            @NonNull AppCompatImageView starImage2, @NonNull AppCompatImageView starImage3,
            @NonNull AppCompatImageView starImage4, @NonNull AppCompatImageView starImage5,
            @NonNull ConstraintLayout contentLayout) {
        this.rootLayout = rootView;
        this.textView = textView;
        this.starImage1 = starImage1;
        this.starImage2 = starImage2;
        this.starImage3 = starImage3;
        this.starImage4 = starImage4;
        this.starImage5 = starImage5;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentRrFiveStarsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRrFiveStarsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_rr_five_stars, parent, false);
        // attachToParent true needs a non-null parent, otherwise addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentRrFiveStarsBinding bind(@NonNull View rootView) {
        // Lookups start with the text view, and there is no presence-only check here, so each ID
        // that is found becomes a field.
        int id = 2131362139;
        // Each required child is looked up in turn; the first missing one leaves the loop with its ID.
        do {
            AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) break;
            id = 2131362560;
            AppCompatImageView starImage1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (starImage1 == null) break;
            id = 2131362561;
            AppCompatImageView starImage2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (starImage2 == null) break;
            id = 2131362562;
            AppCompatImageView starImage3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (starImage3 == null) break;
            id = 2131362563;
            AppCompatImageView starImage4 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (starImage4 == null) break;
            id = 2131362564;
            AppCompatImageView starImage5 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (starImage5 == null) break;
            id = 2131362565;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) break;
            // Every ID has passed, so the root is cast here; a root that is not a ConstraintLayout
            // throws ClassCastException at this point rather than the missing-view error.
            return new FragmentRrFiveStarsBinding((ConstraintLayout) rootView, textView, starImage1,
                starImage2, starImage3, starImage4, starImage5, contentLayout);
        } while (false);
        // Names the missing child by its resource name, e.g. the third star's ID if the text view
        // and the first two stars were found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
