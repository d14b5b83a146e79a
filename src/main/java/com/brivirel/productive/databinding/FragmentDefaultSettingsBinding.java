/*
 * Binds fragment_default_settings and exposes only its LinearLayout root. bind still requires the
 * child with ID textView2 and throws NullPointerException naming it when absent. The root is cast
 * only after that check.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;

public final class FragmentDefaultSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Stores just the root, so no child view is reachable through this binding.
   */
  public FragmentDefaultSettingsBinding(@NonNull final LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDefaultSettingsBinding inflate(@NonNull final LayoutInflater inflater) {
    return FragmentDefaultSettingsBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDefaultSettingsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    final View root = inflater.inflate(R.layout.fragment_default_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentDefaultSettingsBinding.bind(root);
  }

  @NonNull
  public static FragmentDefaultSettingsBinding bind(@NonNull final View rootView) {
    final int id;
    id = R.id.textView2;
    // The found text view serves only as a presence check and is then dropped.
    final AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new FragmentDefaultSettingsBinding((LinearLayout) rootView);
  }
}
