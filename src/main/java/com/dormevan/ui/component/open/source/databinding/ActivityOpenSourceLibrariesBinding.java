/*
 * Holds typed references to the views of the open-source libraries screen: a root
 * ConstraintLayout, a close button and a WebView. inflate builds the layout from a fixed resource
 * id, optionally adds it to the parent, and passes the root to bind. bind looks up each required
 * child by id and throws a NullPointerException naming the first one that is missing.
 */
package com.dormevan.ui.component.open.source.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityOpenSourceLibrariesBinding implements ViewBinding {

    public final ImageButton closeButton;

    public final ConstraintLayout root;

    public final WebView webView;

    public ActivityOpenSourceLibrariesBinding(ConstraintLayout root, ImageButton closeButton2, WebView webView2) {
        this.root = root;
        this.closeButton = closeButton2;
        this.webView = webView2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static ActivityOpenSourceLibrariesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {

        // Inflating with attachToParent false and then calling addView keeps the returned view as
        // the layout root itself, not the parent. bind depends on that for its ConstraintLayout
        // cast.
        View root = inflater.inflate(2131558429, parent, false);
        if (attachToParent) {
            // Passing attachToParent true with a null parent fails here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityOpenSourceLibrariesBinding inflate(LayoutInflater inflater) {

        // With a null parent, no parent layout params are applied to the inflated root.
        return inflate(inflater, null, false);
    }

    public static ActivityOpenSourceLibrariesBinding bind(View rootView) {

        // id is reassigned before each lookup, so on failure it still holds the id of the view
        // that was not found, for the message below.
        int id = 2131361982;
        ImageButton closeButton2 = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (closeButton2 != null) {
            id = 2131362820;
            // The disclaimer TextView must exist for bind to succeed, but it is not kept in a
            // field.
            TextView libsDisclaimer2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (libsDisclaimer2 != null) {
                id = 2131362873;
                WebView webView2 = (WebView) ViewBindings.findChildViewById(rootView, id);

                if (webView2 != null) {
                    // The cast assumes the root view is a ConstraintLayout; any other type throws
                    // ClassCastException.
                    return new ActivityOpenSourceLibrariesBinding((ConstraintLayout) rootView, closeButton2, webView2);
                }
            }
        }
        String idName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
