/*
 * Binds the fragment_remove_account layout to typed fields. Either inflate overload builds the
 * view tree and ends in bind, so every instance made through the static methods has passed the
 * same checks. bind checks that seven required children are present under a MotionLayout root, and
 * keeps the root and one MaterialButton. The root is stored twice, as rootLayout and motionLayout,
 * and getRoot returns it.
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

public final class FragmentRemoveAccountBinding implements ViewBinding {
    /**
     * Root of the inflated tree; when built by bind it is the same object as motionLayout.
     */
    @NonNull
    public final MotionLayout rootLayout;

    @NonNull
    public final MotionLayout motionLayout;

    /**
     * The MaterialButton found under the fifth ID checked; the other MaterialButton that bind
     * checks is not kept.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton button;

    /**
     * Stores the views as given without checking them; bind is the path that verifies they exist.
     */
    public FragmentRemoveAccountBinding(@NonNull MotionLayout rootView, @NonNull MotionLayout motionLayout,
            @NonNull com.google.android.material.button.MaterialButton button) {
        this.rootLayout = rootView;
        this.motionLayout = motionLayout;
        this.button = button;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentRemoveAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRemoveAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root while false keeps it
        // detached, so whether it is attached is decided only by the next line.
        View root = inflater.inflate(R.layout.fragment_remove_account, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentRemoveAccountBinding bind(@NonNull View rootView) {
        // The root must itself be a MotionLayout; any other view type fails here with
        // ClassCastException before any child is checked.
        MotionLayout motionLayout = (MotionLayout) rootView;
        int id = 2131361985;
        // Each required child is looked up in turn; the first missing one leaves the loop with its ID.
        do {
            // The do-while(false) body runs once: success returns from inside it, so the throw
            // below is reached only through a break.
            if (ViewBindings.findChildViewById(rootView, id) == null) break;
            id = 2131362080;
            if (((ConstraintLayout) ViewBindings.findChildViewById(rootView, id)) == null) break;
            id = 2131362139;
            if (((AppCompatTextView) ViewBindings.findChildViewById(rootView, id)) == null) break;
            id = 2131362297;
            if (((AppCompatImageView) ViewBindings.findChildViewById(rootView, id)) == null) break;
            id = 2131362446;
            // This is the only child kept; a view of another type under this ID throws
            // ClassCastException instead of the missing-view error.
            MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (button == null) break;
            id = 2131362559;
            if (((MaterialButton) ViewBindings.findChildViewById(rootView, id)) == null) break;
            id = 2131362822;
            if (((AppCompatTextView) ViewBindings.findChildViewById(rootView, id)) == null) break;
            return new FragmentRemoveAccountBinding((MotionLayout) rootView, motionLayout, button);
        } while (false);
        // The message names the missing child by its resource name, e.g. the last ID tried when
        // the first six children were found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
