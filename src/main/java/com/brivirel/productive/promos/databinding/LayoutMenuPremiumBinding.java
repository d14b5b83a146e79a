/*
 * Binds the premium menu layout, a FrameLayout root holding one required MaterialButton, to typed
 * fields; inflate builds the tree, and bind resolves the button, throwing with its id name if it
 * is absent.
 */
package com.brivirel.productive.promos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivirel.productive.promos.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutMenuPremiumBinding implements ViewBinding {

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final MaterialButton premiumButton;

  /**
   * Same object as root; bind fills it by casting rootView.
   */
  @NonNull
  public final FrameLayout menuContainer;

  @NonNull
  public static LayoutMenuPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuPremiumBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.layout_menu_premium, parent, false);
    // Requires a non-null parent when attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public LayoutMenuPremiumBinding(@NonNull FrameLayout root,
      @NonNull MaterialButton premiumButton, @NonNull FrameLayout menuContainer) {
    this.root = root;
    this.premiumButton = premiumButton;
    this.menuContainer = menuContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutMenuPremiumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.premiumButton;
      MaterialButton premiumButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout; it runs only
      // after the button lookup succeeds.
      FrameLayout menuContainer = (FrameLayout) rootView;

      return new LayoutMenuPremiumBinding((FrameLayout) rootView, premiumButton, menuContainer);
    }
    // Only premiumButton can be missing here, so id is always R.id.premiumButton when this line
    // runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
