/*
 * Binds the fragment_rr_five_smiles layout: inflate creates the tree under a MotionLayout root and
 * passes it to bind. bind walks thirteen child IDs in a fixed order and keeps ten of the views it
 * finds in public fields. Those checks run before the constructor call, so every instance from
 * bind or inflate holds non-null views of the declared types. The root is stored as both
 * rootLayout and motionLayout, and getRoot returns it. A layout change that removes or retypes any
 * checked child makes bind throw.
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

public final class FragmentRrFiveSmilesBinding implements ViewBinding {
    @NonNull
    public final MotionLayout rootLayout;

    @NonNull
    public final MotionLayout motionLayout;

    /**
     * textView1 comes from the third ID checked and textView2 from the last; the two text views
     * are told apart only by their IDs.
     */
    @NonNull
    public final AppCompatTextView textView1;

    /**
     * imageView1 and imageView2 each have their own ID, apart from imageView3 to imageView7, which
     * sit under five consecutive IDs.
     */
    @NonNull
    public final AppCompatImageView imageView1;

    @NonNull
    public final AppCompatImageView imageView2;

    @NonNull
    public final AppCompatImageView imageView3;

    @NonNull
    public final AppCompatImageView imageView4;

    @NonNull
    public final AppCompatImageView imageView5;

    @NonNull
    public final AppCompatImageView imageView6;

    @NonNull
    public final AppCompatImageView imageView7;

    /**
     * spacerView is kept as a plain View, so bind accepts any view type under its ID.
     */
    @NonNull
    public final View spacerView;

    @NonNull
    public final AppCompatTextView textView2;

    /**
     * Stores the arguments as given; only bind checks them.
     */
    public FragmentRrFiveSmilesBinding(@NonNull MotionLayout rootView,
            @NonNull MotionLayout motionLayout, @NonNull AppCompatTextView textView1,
            @NonNull AppCompatImageView imageView1, @NonNull AppCompatImageView imageView2,
            @NonNull AppCompatImageView imageView3, @NonNull AppCompatImageView imageView4,
            @NonNull AppCompatImageView imageView5, @NonNull AppCompatImageView imageView6,
            @NonNull AppCompatImageView imageView7, @NonNull View spacerView,
            @NonNull AppCompatTextView textView2) {
        this.rootLayout = rootView;
        this.motionLayout = motionLayout;
        this.textView1 = textView1;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.spacerView = spacerView;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentRrFiveSmilesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRrFiveSmilesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_rr_five_smiles, parent, false);
        // attachToParent true needs a non-null parent, otherwise addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentRrFiveSmilesBinding bind(@NonNull View rootView) {
        // The root must be a MotionLayout or this cast throws ClassCastException before any
        // lookup.
        MotionLayout motionLayout = (MotionLayout) rootView;
        int id = 2131361985;
        // Each required child is looked up in turn; the first missing one leaves the loop with its ID.
        do {
            // The first two IDs are checked for presence only, and the second must be a
            // ConstraintLayout; neither view is kept.
            if (ViewBindings.findChildViewById(rootView, id) == null) break;
            id = 2131362080;
            if (((ConstraintLayout) ViewBindings.findChildViewById(rootView, id)) == null) break;
            id = 2131362139;
            AppCompatTextView textView1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) break;
            id = 2131362296;
            AppCompatImageView imageView1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) break;
            id = 2131362446;
            AppCompatImageView imageView2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) break;
            id = 2131362560;
            AppCompatImageView imageView3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) break;
            id = 2131362561;
            AppCompatImageView imageView4 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) break;
            id = 2131362562;
            AppCompatImageView imageView5 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView5 == null) break;
            id = 2131362563;
            AppCompatImageView imageView6 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView6 == null) break;
            id = 2131362564;
            AppCompatImageView imageView7 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView7 == null) break;
            id = 2131362565;
            // This ID, between imageView7 and spacerView, is checked for presence only, with no
            // type requirement.
            if (ViewBindings.findChildViewById(rootView, id) == null) break;
            id = 2131362566;
            View spacerView = ViewBindings.findChildViewById(rootView, id);
            if (spacerView == null) break;
            id = 2131362822;
            AppCompatTextView textView2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) break;
            // Reached only when all thirteen lookups succeed; the root is passed twice, once cast
            // for rootLayout and once as motionLayout.
            return new FragmentRrFiveSmilesBinding((MotionLayout) rootView, motionLayout,
                textView1, imageView1, imageView2, imageView3, imageView4, imageView5, imageView6,
                imageView7, spacerView, textView2);
        } while (false);
        // The message is built from the resource name of the ID held when the loop broke, e.g. the
        // spacer's ID if every earlier child was found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
