/*
 * Turns the help settings layout into a binding object. The inflate methods build the view tree
 * from the layout resource and pass it to bind, which checks that the back button and the web view
 * container exist before wrapping the root LinearLayout.
 */
package com.brivirel.productive.platforms.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.platforms.R;

public final class FragmentSettingsHelpBinding implements ViewBinding {
    public final LinearLayout rootView;

    public FragmentSettingsHelpBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    public static FragmentSettingsHelpBinding bind(View view) {
        // The children are checked in order, so a layout missing both views reports buttonBack
        // first.
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.buttonBack);
        if (appCompatTextView != null) {
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.webViewContainer);
            if (frameLayout != null) {
                // The cast requires the bound view itself to be a LinearLayout, or it throws
                // ClassCastException.
                return new FragmentSettingsHelpBinding((LinearLayout) view);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.webViewContainer)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.buttonBack)));
    }

    public static FragmentSettingsHelpBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentSettingsHelpBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Attaching is left to the flag below, while the parent still supplies layout params;
        // passing true with a null parent throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.fragment_settings_help, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
