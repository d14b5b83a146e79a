/*
 * Binds the fragment_rr_top_image layout under a MotionLayout root. bind checks seven child IDs in
 * order and keeps five of them: two text views, an image and two MaterialButtons. inflate builds
 * the tree and routes it through bind, so instances made by either static method have passed the
 * same checks. rootLayout and motionLayout hold the same root, which getRoot returns.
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
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentRrTopImageBinding implements ViewBinding {
    @NonNull
    public final MotionLayout rootLayout;

    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final AppCompatTextView textView1;

    @NonNull
    public final AppCompatImageView imageView;

    /**
     * button1 comes from the first MaterialButton ID checked and button2 from the second; they are
     * told apart only by order and ID.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton button1;

    @NonNull
    public final com.google.android.material.button.MaterialButton button2;

    @NonNull
    public final AppCompatTextView textView2;

    /**
     * Stores the views as given; bind is the path that checks them.
     */
    public FragmentRrTopImageBinding(@NonNull MotionLayout rootView,
            @NonNull MotionLayout motionLayout, @NonNull AppCompatTextView textView1,
            @NonNull AppCompatImageView imageView,
            @NonNull com.google.android.material.button.MaterialButton button1,
            @NonNull com.google.android.material.button.MaterialButton button2,
            @NonNull AppCompatTextView textView2) {
        this.rootLayout = rootView;
        this.motionLayout = motionLayout;
        this.textView1 = textView1;
        this.imageView = imageView;
        this.button1 = button1;
        this.button2 = button2;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentRrTopImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRrTopImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_rr_top_image, parent, false);
        // attachToParent true needs a non-null parent, otherwise addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentRrTopImageBinding bind(@NonNull View rootView) {
        // The root must be a MotionLayout; any other type throws ClassCastException before any
        // child is checked.
        MotionLayout motionLayout = (MotionLayout) rootView;
        int id = 2131361985;
        // Each required child is looked up in turn; the first missing one leaves the loop with its ID.
        do {
            // The first two IDs are presence checks only, and the second is typed as
            // ConstraintLayout; neither result is kept.
            if (ViewBindings.findChildViewById(rootView, id) == null) break;
            id = 2131362080;
            if (((ConstraintLayout) ViewBindings.findChildViewById(rootView, id)) == null) break;
            id = 2131362139;
            AppCompatTextView textView1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) break;
            id = 2131362296;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) break;
            id = 2131362446;
            // A view of another type under a kept ID throws ClassCastException here, not the
            // missing-view NullPointerException.
            MaterialButton button1 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) break;
            id = 2131362559;
            MaterialButton button2 = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) break;
            id = 2131362822;
            AppCompatTextView textView2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) break;
            // Reached only once all seven lookups have passed.
            return new FragmentRrTopImageBinding((MotionLayout) rootView, motionLayout,
                textView1, imageView, button1, button2, textView2);
        } while (false);
        // The message names the missing view, e.g. button2's ID when every earlier view was found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
