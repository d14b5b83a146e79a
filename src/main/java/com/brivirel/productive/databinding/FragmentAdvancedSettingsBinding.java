/*
 * Binds the advanced settings layout, whose root is a LinearLayout: inflate builds it from
 * fragment_advanced_settings, and bind confirms that the tipTextView child exists before wrapping
 * the root.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;

public final class FragmentAdvancedSettingsBinding implements ViewBinding {

  public final LinearLayout rootLayout;

  public FragmentAdvancedSettingsBinding(final LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  public static FragmentAdvancedSettingsBinding bind(View view) {
    final int i;
    // The tip text view is required but not kept as a field; only its presence is checked.
    if (((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tipTextView)) != null) {
      // The cast runs after the check, so a root that is not a LinearLayout throws
      // ClassCastException only when the tip view exists.
      return new FragmentAdvancedSettingsBinding((LinearLayout) view);
    } else {
      i = R.id.tipTextView;
      final String resourceName = view.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
  }

  public static FragmentAdvancedSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; addView below attaches only on request and throws when the parent is null
    // and attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_advanced_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAdvancedSettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
