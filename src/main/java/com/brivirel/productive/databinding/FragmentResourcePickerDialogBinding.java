/*
 * Binds the fragment_resource_picker_dialog layout, whose root view is itself a RecyclerView, so
 * no child lookups are needed; inflate creates the view and hands it to bind, which casts the root
 * and stores it in both fields.
 */
package com.brivirel.productive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;

public final class FragmentResourcePickerDialogBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootRecyclerView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * When built by bind, rootRecyclerView and recyclerView hold the same object.
     */
    public FragmentResourcePickerDialogBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootRecyclerView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootRecyclerView;
    }

    @NonNull
    public static FragmentResourcePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentResourcePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_resource_picker_dialog, parent, false);
        // attachToParent true needs a non-null parent, otherwise addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentResourcePickerDialogBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so this check is what keeps a null root out of the
        // @NonNull fields; a non-null view that is not a RecyclerView fails at the cast below.
        if (rootView == null) throw new NullPointerException("rootView");
        RecyclerView recyclerView = (RecyclerView) rootView;
        return new FragmentResourcePickerDialogBinding((RecyclerView) rootView, recyclerView);
    }
}
