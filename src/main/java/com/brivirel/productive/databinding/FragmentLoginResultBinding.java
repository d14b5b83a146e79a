/*
 * Binds the login result layout's views to typed fields. inflate builds the layout, optionally
 * adds it to a parent, and passes the root to bind. bind looks up each required descendant in a
 * fixed order and either returns a binding or throws, naming the first missing view. The root must
 * be a MotionLayout and is stored twice, as rootView and as motionLayout. Two of the six lookups
 * only test presence and keep no reference.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.brivirel.productive.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for the login result layout. It exposes the root and the card's four views; bind requires six
 * descendant views to exist.
 */
public final class FragmentLoginResultBinding implements ViewBinding {

  public final MotionLayout rootView;

  public final MotionLayout motionLayout;

  public final AppCompatImageView iconView;

  public final AppCompatTextView titleView;

  public final AppCompatTextView messageView;

  public final MaterialButton actionButton;

  public FragmentLoginResultBinding(final MotionLayout rootView, final AppCompatImageView iconView,
      final AppCompatTextView titleView, final AppCompatTextView messageView, final MaterialButton actionButton) {
    this.rootView = rootView;
    // motionLayout is always the same object as rootView, so it names the root, not a child.
    this.motionLayout = rootView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.messageView = messageView;
    this.actionButton = actionButton;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * The root is cast before any lookup, so a root of another type throws ClassCastException
   * instead of the missing-view error. Each step sets id before its lookup. For example, if
   * iconView comes back null, id still holds the value set just before that lookup, and the
   * message names that resource.
   */
  public static FragmentLoginResultBinding bind(final View view) {
    final MotionLayout rootView = (MotionLayout) view;
    // id holds the view being looked up, for the error message
    int id = 2131361985;
    // Presence only: neither this view nor the ConstraintLayout below is kept.
    if (ViewBindings.findChildViewById(view, 2131361985) != null) {
      id = 2131362080;
      if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131362080) != null) {
        id = 2131362139;
        final AppCompatTextView messageView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362139);
        if (messageView != null) {
          id = 2131362297;
          final AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362297);
          if (iconView != null) {
            id = 2131362559;
            final MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131362559);
            if (actionButton != null) {
              id = 2131362822;
              final AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362822);
              if (titleView != null) {
                return new FragmentLoginResultBinding(rootView, iconView, titleView, messageView, actionButton);
              }
            }
          }
        }
      }
    }
    final String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static FragmentLoginResultBinding inflate(final LayoutInflater inflater) {
    // Passes no parent, so no container supplies layout parameters to the root.
    return inflate(inflater, null, false);
  }

  public static FragmentLoginResultBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View view = inflater.inflate(R.layout.fragment_login_result, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
