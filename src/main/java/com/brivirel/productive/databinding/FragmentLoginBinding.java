/*
 * Binds the login screen's view tree to typed fields. inflate builds the tree from
 * R.layout.fragment_login and passes its root to bind, which looks up each required child by id
 * and hands the found views to the constructor. bind checks the views in a fixed order and stops
 * at the first one it does not find, throwing a NullPointerException that names that view's
 * resource. The root must be a NestedScrollView, and it fills both rootView and scrollView, so
 * callers reach the same object through either field.
 */
package com.brivirel.productive.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.brivirel.productive.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the passed view to NestedScrollView, so a root of any
   * other type fails with a ClassCastException.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextInputEditText passwordInput;

  /**
   * Same object as rootView, because bind passes the cast root for both constructor arguments.
   */
  @NonNull
  public final NestedScrollView scrollView;

  public FragmentLoginBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView imageOne, @NonNull AppCompatImageView imageTwo,
      @NonNull TextInputEditText emailInput, @NonNull MaterialButton loginButton,
      @NonNull AppCompatTextView titleText, @NonNull ConstraintLayout formLayout,
      @NonNull MaterialButton secondaryButton, @NonNull TextInputEditText passwordInput,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.emailInput = emailInput;
    this.loginButton = loginButton;
    this.titleText = titleText;
    this.formLayout = formLayout;
    this.secondaryButton = secondaryButton;
    this.passwordInput = passwordInput;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to inflate is always false, so the parent only supplies layout params
    // here. Attaching happens through the explicit addView below, and bind then runs the same way
    // whether or not the root was attached.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    // The labeled block lets each failed lookup break straight to the shared error path after it.
    // Reaching the return at the end of the block means every lookup succeeded.
    missingId: {
      id = R.id.image_one;
      AppCompatImageView imageOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_two;
      AppCompatImageView imageTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      // emailLayout and the other views that are not passed to the constructor are still required.
      // A missing one throws just like a stored one, even though the binding keeps no field for
      // it.
      id = R.id.emailLayout;
      TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imageTwoBackground;
      Space imageTwoBackground = (Space) ViewBindings.findChildViewById(rootView, id);
      if (imageTwoBackground == null) {
        break missingId;
      }

      id = R.id.loginButton;
      MaterialButton loginButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.formLayout;
      ConstraintLayout formLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.passwordHeader;
      AppCompatTextView passwordHeader = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (passwordHeader == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      TextInputEditText passwordInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      // The root itself serves as the scroll view, so it needs no lookup or null check. Because
      // this cast runs between lookups, a wrong root type only fails after the earlier views have
      // been found.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.textView2;
      AppCompatTextView textView2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // wave_bottom and wave_top are fetched as plain View, so a widget of any type with these ids
      // passes the check.
      id = R.id.wave_bottom;
      View waveBottom = ViewBindings.findChildViewById(rootView, id);
      if (waveBottom == null) {
        break missingId;
      }

      id = R.id.wave_top;
      View waveTop = ViewBindings.findChildViewById(rootView, id);
      if (waveTop == null) {
        break missingId;
      }

      return new FragmentLoginBinding(scrollView, imageOne, imageTwo, emailInput,
          loginButton, titleText, formLayout, secondaryButton, passwordInput, scrollView);
    }
    // id still holds the id of the lookup that failed. For example, if image_two is missing, id
    // was set to R.id.image_two just before the break, and getResourceName turns it into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
