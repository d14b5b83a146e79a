/*
 * Binds the fragment_splash layout, whose FrameLayout root has no required children, so bind only
 * checks and casts the root and inflate just routes the new tree through it.
 */
package com.brivirel.productive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;

public final class FragmentSplashBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Stores the root as given; bind is the path that rejects null.
     */
    public FragmentSplashBinding(@NonNull FrameLayout rootView) {
        this.rootLayout = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_splash, parent, false);
        // attachToParent true needs a non-null parent, otherwise addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentSplashBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so this explicit check is what keeps a null root out of
        // the @NonNull field.
        if (rootView == null) throw new NullPointerException("rootView");
        FrameLayout rootLayout = (FrameLayout) rootView;
        return new FragmentSplashBinding(rootLayout);
    }
}
